/*
 * Each purchase is stored with the BillingService before it is sent and removed only when the
 * server call completes. When a send fails, scheduleIfPending asks the subclass's
 * scheduleValidation for a later validatePurchases, which retries every stored purchase.
 */
package com.dravalin.share.iab.billing

import com.dravalin.share.api.auth.AuthApi
import com.dravalin.share.api.tracking.EventTracker
import com.dravalin.share.iab.validation.BillingService
import com.dravalin.share.iab.validation.PendingPurchase
import com.dravalin.share.iab.validation.PurchaseValidator2
import io.reactivex.Completable

/**
 * Sends purchases to the server for validation and forgets each one the server accepts. While
 * purchases are left pending, validation is scheduled; subclasses decide how.
 */
abstract class PurchaseValidator(
    private val net: AuthApi<*>,
    private val storage: BillingService,
    private val eventTracker: EventTracker
) : PurchaseValidator2 {

    /** Arranges for validatePurchases to run later. */
    abstract fun scheduleValidation()

    /**
     * Both hooks only schedule; nothing is sent here.
     */
    override fun onAppStart() = scheduleIfPending()

    override fun onBootCompleted() = scheduleIfPending()

    /** Purchases the server does not accept stay pending, and validation is scheduled again. */
    override fun validatePurchases(): Completable {
        // defer reads the pending list at subscription time, and onErrorComplete keeps one failed
        // purchase from stopping the rest.
        return Completable.defer {
            Completable.concat(storage.getPendingPurchases().map { send(it).onErrorComplete() })
        }.doOnComplete { scheduleIfPending() }
    }

    override fun validatePurchase(purchase: PendingPurchase): Completable {
        // Storing comes first, so the purchase survives a failed or interrupted send.
        return Completable.fromAction { storage.addPendingPurchase(purchase) }
            .andThen(send(purchase))
            .doOnError { scheduleIfPending() }
    }

    private fun send(purchase: PendingPurchase): Completable {
        return net.validateGooglePurchase(purchase.sku, purchase.token)
            .doOnComplete { storage.removePendingPurchase(purchase) }
            .doOnError { eventTracker.trackError(it) }
    }

    /**
     * Nothing is scheduled when the list is empty.
     */
    private fun scheduleIfPending() {
        if (storage.getPendingPurchases().isNotEmpty()) scheduleValidation()
    }
}
