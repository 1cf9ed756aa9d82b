package com.dravalin.xsgo.mvp.reps.tradeurl

import io.reactivex.Maybe
import io.reactivex.Single

interface TradeUrlRepo {
    fun getTradeUrl(): Maybe<String>
    fun saveTradeUrl(tradeUrl: String): Single<String>
}
