/*
 * Contract for the store screen's model: connect billing, pass on activity results, load the
 * items, buy or refresh one item, and release resources with dispose. It also carries the
 * DiscountRepo members. init and isInitialized only delegate to connectBilling and isBillingReady.
 */
package com.dravalin.xsgo.mvp.store

import android.content.Intent
import com.dravalin.xsgo.mvp.reps.store.DiscountRepo
import io.reactivex.Completable
import io.reactivex.Single

interface StoreModel : DiscountRepo {
    fun isBillingReady(): Boolean
    fun connectBilling(): Completable
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
    fun observeItems(): Single<List<StoreView.Item>>
    fun buy(item: StoreView.Item): Single<StoreView.Item>
    fun refreshItem(item: StoreView.Item): Single<StoreView.Item>
    fun dispose()

    /** The presenter's names for isBillingReady and connectBilling. */
    val isInitialized: Boolean
        get() = isBillingReady()

    fun init(): Completable = connectBilling()
}
