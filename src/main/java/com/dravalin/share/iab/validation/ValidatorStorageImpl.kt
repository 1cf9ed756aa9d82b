/*
 * Every read decrypts and parses the whole list, and every change rewrites it. The three public
 * methods share the instance lock, so an add and a remove cannot interleave their read and write.
 */
package com.dravalin.share.iab.validation

import android.content.Context
import com.dravalin.share.api.tracking.EventTracker
import com.dravalin.share.crypto.Encryptor
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Keeps the pending purchases in SharedPreferences as one encrypted JSON list. A list that cannot
 * be read is reported to the tracker and counts as empty.
 */
class ValidatorStorageImpl(
    context: Context,
    private val tracker: EventTracker,
    private val encryptor: Encryptor
) : BillingService {

    companion object {
        private const val PREFS_NAME = "iab_validator"
        private const val KEY_PENDING = "pending"
    }

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private val gson = Gson()

    @Synchronized
    override fun getPendingPurchases(): List<PendingPurchase> {
        val stored = prefs.getString(KEY_PENDING, null) ?: return emptyList()
        return try {
            // Any failure, whether in Base64, decryption or JSON, is logged and yields an empty
            // list, and the next add then overwrites the unreadable value.
            gson.fromJson(encryptor.decrypt(stored), object : TypeToken<List<PendingPurchase>>() {}.type)
        } catch (e: Exception) {
            tracker.logException(e)
            emptyList()
        }
    }

    @Synchronized
    override fun addPendingPurchase(purchase: PendingPurchase) {
        val purchases = getPendingPurchases()
        // A purchase equal in sku and token is not stored twice.
        if (purchase !in purchases) save(purchases + purchase)
    }

    @Synchronized
    override fun removePendingPurchase(purchase: PendingPurchase) {
        save(getPendingPurchases() - purchase)
    }

    private fun save(purchases: List<PendingPurchase>) {
        // apply updates the in-memory preferences at once and writes the file in the background.
        prefs.edit().putString(KEY_PENDING, encryptor.encrypt(gson.toJson(purchases))).apply()
    }
}
