// Stand-in for the maker's Play billing client library `com.dravalin.iab.billing` (not served by
// any registry). It reaches no store and takes no money: every purchase flow ends cancelled by the
// user, unless a test has called setTestPurchase first. It also answers the game server's question
// whether a purchase token was paid (isPaid): only for a token that such a purchase flow issued.
// SKU details are made up from the ids asked for. The system property standin.billing=unavailable
// makes setup fail as on a device without the store. Purchases are not signed here; the app has each one validated by its server.
package com.dravalin.iab.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import org.json.JSONObject

/** Outcome of a billing call; response is one of the RESPONSE_ codes of IabBillingClient. */
class IabResult(val response: Int, val message: String) {
    val isSuccess: Boolean
        get() = response == IabBillingClient.RESPONSE_OK
}

/** A product as the store lists it; price is the text shown to the user. */
class SkuDetails(
    val sku: String,
    val title: String,
    val description: String,
    val price: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String
) {
    val json: String
        get() = JSONObject().put("productId", sku).put("title", title).put("description", description)
            .put("price", price).put("price_amount_micros", priceAmountMicros)
            .put("price_currency_code", priceCurrencyCode).toString()
}

/** A bought product; token identifies the purchase to the server that validates it. */
class Purchase(val sku: String, val token: String, val orderId: String)

fun interface OnSetupFinishedListener {
    fun onSetupFinished(result: IabResult)
}

fun interface OnPurchaseFinishedListener {
    /** purchase is set when result is a success. */
    fun onPurchaseFinished(result: IabResult, purchase: Purchase?)
}

/**
 * Client of the store for one app, built with the app's public key. Listeners are called before
 * the call that takes them returns.
 */
class IabBillingClient(context: Context, val publicKey: String) {

    companion object {
        const val RESPONSE_OK = 0
        const val RESPONSE_USER_CANCELED = 1
        const val RESPONSE_BILLING_UNAVAILABLE = 3
        const val RESPONSE_DEVELOPER_ERROR = 5
        const val RESPONSE_ITEM_ALREADY_OWNED = 7
        const val RESPONSE_ITEM_NOT_OWNED = 8

        /** What every listed product costs here. */
        private const val PRICE = "$0.99"
        private const val PRICE_MICROS = 990000L
        private const val CURRENCY = "USD"

        // Products bought and not yet consumed, as the store would remember them for the account.
        private val owned = LinkedHashMap<String, Purchase>()

        private var testPurchaseToken: String? = null

        // The store's orders: each token a purchase flow issued, with the product it paid for.
        private val paid = HashMap<String, String>()

        /**
         * Test hook: the next purchase flow succeeds with a purchase carrying this token, instead
         * of ending cancelled.
         */
        @JvmStatic
        @Synchronized
        fun setTestPurchase(token: String) {
            testPurchaseToken = token
        }

        /** Test hook: forgets the set purchase, every owned product and every order. */
        @JvmStatic
        @Synchronized
        fun reset() {
            testPurchaseToken = null
            owned.clear()
            paid.clear()
        }

        /** The store's answer to a server: whether token was issued by a paid purchase of sku. */
        @JvmStatic
        @Synchronized
        fun isPaid(sku: String, token: String): Boolean = paid[token] == sku

        @Synchronized
        private fun takeTestPurchaseToken(): String? = testPurchaseToken.also { testPurchaseToken = null }
    }

    var isSetupDone: Boolean = false
        private set

    /** Fails without a public key, as the store would not accept the app. */
    fun startSetup(listener: OnSetupFinishedListener) {
        if (publicKey.isBlank()) {
            listener.onSetupFinished(IabResult(RESPONSE_DEVELOPER_ERROR, "No public key"))
        } else if (System.getProperty("standin.billing") == "unavailable") {
            listener.onSetupFinished(IabResult(RESPONSE_BILLING_UNAVAILABLE, "Billing unavailable"))
        } else {
            isSetupDone = true
            listener.onSetupFinished(IabResult(RESPONSE_OK, "Setup successful"))
        }
    }

    fun querySkuDetails(skus: List<String>): List<SkuDetails> {
        checkSetup()
        return skus.map { SkuDetails(it, it, "", PRICE, PRICE_MICROS, CURRENCY) }
    }

    fun queryPurchases(): List<Purchase> {
        checkSetup()
        return synchronized(IabBillingClient) { owned.values.toList() }
    }

    fun launchPurchaseFlow(activity: Activity, sku: String, requestCode: Int, listener: OnPurchaseFinishedListener) {
        checkSetup()
        if (synchronized(IabBillingClient) { owned.containsKey(sku) }) {
            listener.onPurchaseFinished(IabResult(RESPONSE_ITEM_ALREADY_OWNED, "Item already owned"), null)
            return
        }
        val token = takeTestPurchaseToken()
        if (token == null) {
            listener.onPurchaseFinished(IabResult(RESPONSE_USER_CANCELED, "User canceled"), null)
        } else {
            val purchase = Purchase(sku, token, "order.$token")
            synchronized(IabBillingClient) {
                owned[sku] = purchase
                paid[token] = sku
            }
            listener.onPurchaseFinished(IabResult(RESPONSE_OK, "Success"), purchase)
        }
    }

    /** No store activity is started here, so no result is this client's. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false

    fun consume(purchase: Purchase): IabResult {
        checkSetup()
        return if (synchronized(IabBillingClient) { owned.remove(purchase.sku) } != null) {
            IabResult(RESPONSE_OK, "Consumed")
        } else {
            IabResult(RESPONSE_ITEM_NOT_OWNED, "Item not owned")
        }
    }

    fun dispose() {
        isSetupDone = false
    }

    private fun checkSetup() {
        check(isSetupDone) { "Billing client is not set up" }
    }
}
