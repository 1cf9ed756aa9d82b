/*
 * Forwarding functions giving callers a second set of names for EarningView calls and the
 * RecyclerView margin helper.
 */
package com.dravalin.xsgo.mvp.earning

import android.support.annotation.DimenRes
import android.support.v7.widget.RecyclerView
import com.dravalin.share.api.ads.Ad
import com.dravalin.xsgo.mvp.base.pagination.addItemMargins
import com.dravalin.xsgo.mvp.store.StoreView

// The presenter's and fragment's names for the calls EarningView and the pagination helpers take.

fun EarningView.setAd(ad: Ad) = bindAd(ad)

fun EarningView.setItems(items: List<StoreView.Item>) = showItems(items)

fun EarningView.updateItem(item: StoreView.Item) = showItem(item)

/**
 * Takes the list as an argument instead of a receiver; both margins are dimension resource IDs.
 */
internal fun addItemMargins(list: RecyclerView, @DimenRes horizontal: Int, @DimenRes vertical: Int) =
    list.addItemMargins(horizontal, vertical)
