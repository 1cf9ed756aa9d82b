/*
 * Implements TradeUrlRepo by reading the trade URL of the user held in UserStorage and by saving a
 * new one in three steps: a local check, a NetApi call, then storing the user the server returns.
 * The check runs inside a Completable, so a rejected URL reaches the subscriber as an error before
 * any request is made.
 */
package com.dravalin.xsgo.mvp.reps.tradeurl

import com.dravalin.share.api.exceptions.ValueIsEmptyException
import com.dravalin.share.api.storage.getUser
import com.dravalin.share.api.storage.saveUser
import com.dravalin.xsgo.api.net.NetApi
import com.dravalin.xsgo.exceptions.TradeUrlInvalidFormatException
import com.dravalin.xsgo.mvp.reps.user.UserStorage
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.rxkotlin.toMaybe
import java.util.regex.Pattern
import javax.inject.Inject

class TradeUrlRepoImpl @Inject constructor(
    private val storage: UserStorage,
    private val net: NetApi
) : TradeUrlRepo {

    companion object {
        private val tradeUrlPattern: Pattern = Pattern.compile(
            "^http[s]*:\\/\\/steamcommunity\\.com\\/tradeoffer\\/" +
                    "new\\/\\?partner=([0-9]+)&token=([a-zA-Z0-9-_]+)$"
        )
    }

    /**
     * Emits nothing when no user is stored or its trade URL is null.
     */
    override fun getTradeUrl(): Maybe<String> = storage.getUser()?.tradeUrl.toMaybe()

    /**
     * A failed check stops the chain before the request; on success the returned user replaces the
     * stored one and its trade URL is emitted.
     */
    override fun saveTradeUrl(tradeUrl: String): Single<String> =
        validate(tradeUrl)
            .andThen(net.setTradeUrl(tradeUrl))
            .doOnSuccess { storage.saveUser(it) }
            .map { it.tradeUrl!! }

    private fun validate(tradeUrl: String): Completable =
        Completable.fromAction {
            if (tradeUrl.isBlank()) {
                throw ValueIsEmptyException()
            } else if (!tradeUrlPattern.matcher(tradeUrl).matches()) {
                throw TradeUrlInvalidFormatException()
            } else {
                validatePartnerId(tradeUrl)
            }
        }

    private fun validatePartnerId(tradeUrl: String) {
        // Any error thrown here, including the range check's own exception, leaves as
        // TradeUrlInvalidFormatException.
        try {
            // For partner=123&token=ab-c the pairs are (partner,123) and (token,ab-c), and 123
            // lies in 1..4294967295 so it passes; 0, or a value too large for Long, fails.
            val tradeUrlParamRaw = tradeUrl.substring(tradeUrl.indexOf('?') + 1)
            val tradeUrlParams = tradeUrlParamRaw.split('&').map {
                val keyValue = it.split('=')
                return@map keyValue.first() to keyValue.last()
            }

            val (_, partnerId) = tradeUrlParams.single { it.first == "partner" }

            val partnerIdLong = partnerId.toLong()
            // The partner id must be a positive unsigned 32-bit value
            if (partnerIdLong !in 1..0b11111111_11111111_11111111_11111111L) {
                throw TradeUrlInvalidFormatException()
            }
        } catch (e: Throwable) {
            throw TradeUrlInvalidFormatException(e)
        }
    }
}
