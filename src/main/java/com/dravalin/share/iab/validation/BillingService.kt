/*
 * Persistence contract for PendingPurchase values, which ValidatorStorageImpl keeps encrypted and
 * PurchaseValidator reads and changes.
 */
package com.dravalin.share.iab.validation

/**
 * Purchases that the server has not yet accepted.
 */
interface BillingService {
    fun getPendingPurchases(): List<PendingPurchase>

    fun addPendingPurchase(purchase: PendingPurchase)

    fun removePendingPurchase(purchase: PendingPurchase)
}

/** A store purchase as the server validates it. */
data class PendingPurchase(val sku: String, val token: String)
