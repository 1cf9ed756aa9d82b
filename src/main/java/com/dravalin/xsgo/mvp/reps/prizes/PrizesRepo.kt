package com.dravalin.xsgo.mvp.reps.prizes

import com.dravalin.xsgo.api.trade.Prize
import com.dravalin.xsgo.api.trade.SendPrizeResult
import com.dravalin.xsgo.mvp.base.pagination.adapter.PageSource

import io.reactivex.r
import io.reactivex.v

interface PrizesRepo : PageSource<Prize> {
    /**
     * Fails when the user has no trade URL or the prize is neither reserved nor failed.
     */
    fun sendPrize(prize: Prize): v<SendPrizeResult>
    fun pollPrizeStatus(prize: Prize): r<Prize>
}
