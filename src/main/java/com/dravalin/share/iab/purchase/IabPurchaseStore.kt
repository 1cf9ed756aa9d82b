/*
 * Kept in memory only, so it empties when the process dies. All access is synchronized on the
 * store, and a later purchase of the same sku replaces the earlier one.
 */
package com.dravalin.share.iab.purchase

import com.dravalin.iab.billing.Purchase

/**
 * Purchases made but not yet consumed, by product id, so that one whose consumption failed is
 * consumed on the next attempt instead of being bought again.
 */
class IabPurchaseStore {

    private val purchases = HashMap<String, Purchase>()

    @Synchronized
    fun put(purchase: Purchase) {
        purchases[purchase.sku] = purchase
    }

    @Synchronized
    fun get(sku: String): Purchase? = purchases[sku]

    @Synchronized
    fun remove(sku: String) {
        purchases.remove(sku)
    }
}
