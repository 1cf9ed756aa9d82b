/*
 * Entry points for purchase validation; the two lifecycle hooks let an implementation resume
 * sending pending purchases after app start or device boot.
 */
package com.dravalin.share.iab.validation

import io.reactivex.Completable

/**
 * Gets every purchase accepted by the server, in the background if need be.
 */
interface PurchaseValidator2 {

    fun onAppStart()

    fun onBootCompleted()

    /** Sends every pending purchase to the server. */
    fun validatePurchases(): Completable

    /** Keeps the purchase pending until the server has accepted it, and sends it. */
    fun validatePurchase(purchase: PendingPurchase): Completable
}
