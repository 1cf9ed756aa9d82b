/*
 * Declares the prize source: paging through PageSource, sending a prize and polling its status.
 * Implementers supply only sendPrize, pollPrizeStatus and paging, since the default aliases
 * forward to them.
 */
package com.dravalin.xsgo.mvp.reps.prizes

import com.dravalin.xsgo.api.trade.Prize
import com.dravalin.xsgo.api.trade.SendPrizeResult
import com.dravalin.xsgo.mvp.base.pagination.adapter.PageSource

import io.reactivex.Observable
import io.reactivex.Single

interface PrizesRepo : PageSource<Prize> {
    fun sendPrize(prize: Prize): Single<SendPrizeResult>
    fun pollPrizeStatus(prize: Prize): Observable<Prize>

    // The same calls under the names the presenter uses.

    fun send(prize: Prize): Single<SendPrizeResult> = sendPrize(prize)

    fun prizeUpdater(prize: Prize): Observable<Prize> = pollPrizeStatus(prize)
}
