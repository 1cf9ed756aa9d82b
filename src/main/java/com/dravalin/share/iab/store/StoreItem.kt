package com.dravalin.share.iab.store

import java.math.BigDecimal

/**
 * Keeps the display price text beside the numeric price and currency.
 */
data class StoreItem(
    val id: String,
    val name: String,
    val description: String,

    val isAvailable: Boolean,
    val isWaitingValidation: Boolean,
    val priceStr: String,
    val price: BigDecimal,
    val currency: String,
    val originalJson: String
) {
    val available: Boolean
        get() = isAvailable

    val waitingValidation: Boolean
        get() = isWaitingValidation

    /** This item, available or not as enabled says. */
    fun copy(enabled: Boolean): StoreItem = copy(isAvailable = enabled)
}
