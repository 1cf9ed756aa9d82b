/*
 * Commands the store presenter sends to its screen, plus the Item shown in each row, which pairs a
 * product with an optional discount product.
 */
package com.dravalin.xsgo.mvp.store

import com.arellomobile.mvp.MvpView

interface StoreView : MvpView {
    fun showItems(items: List<Item>)
    fun showItem(item: Item)
    fun showLoading()
    fun hideLoading()
    fun showEmptyState()
    fun hideEmptyState()
    fun showError(ex: Throwable)

    data class Item(val item: com.dravalin.share.iab.store.StoreItem, val discount: com.dravalin.share.iab.store.StoreItem?) {
        // True when any check fails: the product is unavailable or awaiting validation, or a
        // discount exists that is unavailable or awaiting validation. An available product that is
        // not waiting and has no discount gives false.
        val isDiscounted: Boolean
            get() = !(item.available && !item.waitingValidation && (discount == null || discount.available) && (discount == null || !discount.waitingValidation))
    }
}
