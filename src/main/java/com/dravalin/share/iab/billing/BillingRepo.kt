/*
 * connectBilling starts the client's setup, and isBillingReady reports whether it is done. A
 * purchase goes into the IabPurchaseStore as soon as the flow returns it. It leaves the store only
 * once the client has consumed it, so a failed consume is retried on the next consume of that item
 * without opening the flow again. The host activity is read through a function at purchase time,
 * so for a fragment it is whatever activity the fragment has then.
 */
package com.dravalin.share.iab.billing

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import com.dravalin.iab.billing.IabBillingClient
import com.dravalin.iab.billing.Purchase
import com.dravalin.iab.billing.SkuDetails
import com.dravalin.share.api.exceptions.CancelledException
import com.dravalin.share.api.tracking.EventTracker
import com.dravalin.share.iab.exceptions.IabException
import com.dravalin.share.iab.purchase.IabPurchaseStore
import com.dravalin.share.iab.store.StoreItem
import com.dravalin.share.iab.validation.PendingPurchase
import com.dravalin.share.iab.validation.PurchaseValidator2
import io.reactivex.Completable
import io.reactivex.Single
import java.math.BigDecimal

/**
 * The store's products on the billing client. Buying one (consume) runs the purchase flow, hands
 * the purchase to validation (kept pending until the server accepts it) and consumes it, so the
 * product can be bought again.
 */
class BillingRepo private constructor(
    private val activity: () -> Activity?,
    private val client: IabBillingClient,
    private val store: IabPurchaseStore,
    private val validator: PurchaseValidator2,
    private val tracker: EventTracker
) {

    /**
     * Request code handed to launchPurchaseFlow for every purchase.
     */
    companion object {
        private const val PURCHASE_REQUEST_CODE = 10001
    }

    /** For a store hosted by an activity. */
    constructor(activity: Activity, client: IabBillingClient, store: IabPurchaseStore,
                validator: PurchaseValidator2, tracker: EventTracker)
            : this({ activity }, client, store, validator, tracker)

    /** For a store hosted by a fragment; the purchase flow runs in its current activity. */
    constructor(fragment: Fragment, client: IabBillingClient, store: IabPurchaseStore,
                validator: PurchaseValidator2, tracker: EventTracker)
            : this({ fragment.activity }, client, store, validator, tracker)

    /**
     * Read from the client on each access.
     */
    val isBillingReady: Boolean
        get() = client.isSetupDone

    /**
     * Setup starts anew on each subscription. A failed setup ends with an IabException carrying
     * the client's response code and message.
     */
    fun connectBilling(): Completable = Completable.create { emitter ->
        client.startSetup { result ->
            if (result.isSuccess) emitter.onComplete() else emitter.onError(IabException(result.response, result.message))
        }
    }

    /**
     * The listed products among ids. A product bought but not yet consumed is unavailable and
     * waiting validation.
     */
    fun loadItems(ids: List<String>): Single<List<StoreItem>> = Single.fromCallable {
        // Each owned purchase is put in the store first, so a later consume of that sku takes it
        // instead of opening the flow again. Its sku then marks the item as owned.
        val owned = client.queryPurchases().onEach { store.put(it) }.map { it.sku }.toSet()
        // Only ids the client returns details for become items.
        client.querySkuDetails(ids).map { it.toStoreItem(it.sku in owned) }
    }

    /**
     * Buys the item, or takes its purchase not yet consumed, hands it to validation and consumes
     * it. A purchase the server has not accepted yet stays pending with the validator, which
     * validates it later; the item then comes back waiting validation. Cancelling the flow ends
     * with CancelledException.
     */
    fun consume(item: StoreItem): Single<StoreItem> {
        // Completion of validation maps to waiting=false and any validation error to waiting=true,
        // so the item is consumed either way. A purchase the server refused stays pending with the
        // validator. Only IabException failures reach the tracker; a cancelled flow does not.
        return purchase(item.id)
            .flatMap { purchase ->
                validator.validatePurchase(PendingPurchase(purchase.sku, purchase.token))
                    .toSingleDefault(false)
                    .onErrorReturnItem(true)
                    .map { waiting ->
                        val result = client.consume(purchase)
                        // A failed consume leaves the purchase in the store for the next attempt.
                        if (!result.isSuccess) throw IabException(result.response, result.message)
                        // This runs only after a successful consume, so the next consume of this
                        // sku opens a new purchase flow.
                        store.remove(purchase.sku)
                        // The item is available again once consumed; if validation failed, it also
                        // comes back with isWaitingValidation true.
                        item.copy(isAvailable = true, isWaitingValidation = waiting)
                    }
            }
            .doOnError { if (it is IabException) tracker.trackError(it) }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        client.handleActivityResult(requestCode, resultCode, data)

    fun dispose() {
        client.dispose()
    }

    private fun purchase(sku: String): Single<Purchase> {
        // A stored purchase not yet consumed skips the flow entirely.
        store.get(sku)?.let { return Single.just(it) }
        // The flow starts on subscription and needs the host activity at that moment.
        return Single.create { emitter ->
            client.launchPurchaseFlow(activity()!!, sku, PURCHASE_REQUEST_CODE) { result, purchase ->
                when {
                    // A success without a purchase object falls through to the later branches and
                    // ends in an error.
                    result.isSuccess && purchase != null -> {
                        // The purchase is stored before signalling, so it is kept for the next
                        // consume even if the subscriber has gone.
                        store.put(purchase)
                        emitter.onSuccess(purchase)
                    }
                    // A cancellation becomes CancelledException, which isUserCancelled recognises
                    // and shouldReport skips.
                    result.response == IabBillingClient.RESPONSE_USER_CANCELED -> emitter.onError(CancelledException())
                    else -> emitter.onError(IabException(result.response, result.message))
                }
            }
        }
    }

    /**
     * priceAmountMicros becomes a decimal with six places, so 990000 micros gives 0.990000.
     */
    private fun SkuDetails.toStoreItem(owned: Boolean) = StoreItem(
        id = sku,
        name = title,
        description = description,
        isAvailable = !owned,
        isWaitingValidation = owned,
        priceStr = price,
        price = BigDecimal.valueOf(priceAmountMicros, 6),
        currency = priceCurrencyCode,
        originalJson = json
    )
}
