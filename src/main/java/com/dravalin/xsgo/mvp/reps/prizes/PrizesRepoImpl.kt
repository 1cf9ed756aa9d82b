/*
 * Implements prize paging, sending and status polling against NetApi. Paging wraps each raw list
 * into a DataPage, marked last when the list is short. Sending first checks the stored user's
 * trade URL, then picks the send or resend endpoint from the prize's status, and returns the prize
 * copied as PROCESSING. Polling reads its interval from RemoteConfig, fetches the prize on each
 * tick and stops once the status is no longer processing.
 */
package com.dravalin.xsgo.mvp.reps.prizes

import com.dravalin.share.api.exceptions.server.ServerException
import com.dravalin.xsgo.api.trade.Prize
import com.dravalin.xsgo.api.model.prize.OrderStatus
import com.dravalin.xsgo.api.trade.SendPrizeResult
import com.dravalin.xsgo.api.trade.net.NetSendPrizeResult
import com.dravalin.xsgo.api.model.user.UserInfo
import com.dravalin.xsgo.api.net.NetApi
import com.dravalin.xsgo.config.RemoteConfig
import com.dravalin.xsgo.mvp.base.pagination.adapter.DataPage
import com.dravalin.xsgo.mvp.reps.user.UserStorage

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.Observable
import io.reactivex.Single

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class PrizesRepoImpl @Inject constructor(
        private val api: NetApi,
        private val usrStorage: UserStorage,
        private val constants: RemoteConfig
) : PrizesRepo {
    /**
     * A new mapper is built on each call, so each page keeps the offset it was requested with.
     */
    override fun loadPages(limit: Int, offset: Int, isRefresh: Boolean): Observable<DataPage<Prize>> {
        return api.prizes(limit, offset)
                .toObservable()
                .map(PagedPrizesMapper(offset, limit))
    }

    override fun sendPrize(prize: Prize): Single<SendPrizeResult> {
        val user = usrStorage.user()!! as UserInfo
        // A null or blank trade URL fails with ServerException("no_trade_url") before any request
        // is made.
        return if (user.tradeUrl.isNullOrBlank()) {
            Single.error(ServerException("no_trade_url"))
        } else {
            dispatchPrize(prize)
        }
    }

    private fun dispatchPrize(prize: Prize): Single<SendPrizeResult> {
        // RESERVED goes to sendPrizes as a one-element list, and the statuses in isFailed go to
        // resendPrize. Any other status, PROCESSING for example, gives an error Single with no
        // network call.
        val single: Single<NetSendPrizeResult> = if (prize.isReserved()) {
            api.sendPrizes(listOf(prize.id))
        } else if (prize.isFailed()) {
            api.resendPrize(prize.id)
        } else {
            Single.error(IllegalArgumentException("Can't send item with status ${prize.status}"))
        }
        return single.map(ProcessingPrizeMapper(prize))
    }

    fun getPrize(id: Int): Single<Prize> {
        return api.prize(id)
    }

    override fun pollPrizeStatus(prize: Prize): Observable<Prize> {
        return constants.prizeUpdateIntervalRx
                .toObservable()
                .flatMap(TimerMapper)
                .flatMap { getPrize(prize.id).toObservable().onErrorResumeNext(Observable.empty()) }
                .takeUntil(Predicate<Prize> { !ProcessingStatusPredicate.test(it) })
    }

    private fun Prize.isReserved() = status == OrderStatus.RESERVED

    private fun Prize.isFailed() = status.run {
        this == OrderStatus.INVALID_ITEMS ||
                this == OrderStatus.INVALID ||
                this == OrderStatus.USER_DECLINED ||
                this == OrderStatus.CANCELLED_BY_SECOND_FACTOR ||
                this == OrderStatus.COUNTERED ||
                this == OrderStatus.INVALID_TRADE_URL ||
                this == OrderStatus.UNKNOWN_ERROR ||
                this == OrderStatus.PRIVATE_INVENTORY ||
                this == OrderStatus.NOT_AVAILABLE_TO_TRADE ||
                this == OrderStatus.STEAM_UNREACHABLE ||
                this == OrderStatus.BOT_CANCELLED
    }

    private class PagedPrizesMapper(
            private val offset: Int,
            private val limit: Int
    ) : Function<List<Prize>, DataPage<Prize>> {

        /**
         * The page is the last one when fewer than limit items come back: limit 20 with 19 items
         * gives true, and with 20 gives false.
         */
        override fun apply(it: List<Prize>) = DataPage(
                it,
                offset,
                it.size < limit
        )

    }

    /**
     * The server result supplies only timeToAcceptTradeSec. The returned item is the local prize
     * marked PROCESSING, not a prize read back from the server.
     */
    private class ProcessingPrizeMapper(
            private val prize: Prize
    ) : Function<NetSendPrizeResult, SendPrizeResult> {

        override fun apply(it: NetSendPrizeResult): SendPrizeResult {
            return SendPrizeResult(
                    timeToAcceptTradeSec = it.timeToAcceptTradeSec,
                    item = prize.copy(status = OrderStatus.PROCESSING)
            )
        }

    }

    // Ticks immediately, then every `it` milliseconds
    private object TimerMapper : Function<Long, Observable<Long>> {
        /**
         * With an interval of 5000, ticks come at 0, 5000, 10000 ms and so on, until polling
         * stops.
         */
        override fun apply(it: Long) = Observable.interval(0L, it, TimeUnit.MILLISECONDS)
    }

    /**
     * Returns true while polling should go on.
     */
    private object ProcessingStatusPredicate : Predicate<Prize> {
        override fun test(it: Prize): Boolean = it.status.isProcessing
    }

}
