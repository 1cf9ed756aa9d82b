package com.dravalin.xsgo.mvp.reps.tradeurl

import io.reactivex.Maybe
import io.reactivex.Single

interface TradeUrlRepo {
    fun getTradeUrl(): Maybe<String>
    fun saveTradeUrl(tradeUrl: String): Single<String>

    // The same calls under the names the presenter uses.

    fun tradeUrl(): Maybe<String> = getTradeUrl()

    fun setTradeUrl(tradeUrl: String): Single<String> = saveTradeUrl(tradeUrl)
}
