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

import io.reactivex.d.f
import io.reactivex.d.h
import io.reactivex.r
import io.reactivex.v

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class PrizesRepoImpl @Inject constructor(
        private val api: NetApi,
        private val usrStorage: UserStorage,
        private val constants: RemoteConfig
) : PrizesRepo {
    override fun loadPages(limit: Int, offset: Int, isRefresh: Boolean): r<DataPage<Prize>> {
        return api.prizes(limit, offset)
                .e()
                .d(PagedPrizesMapper(offset, limit))
    }

    override fun sendPrize(prize: Prize): v<SendPrizeResult> {
        // Throws if no user is stored, and fails if the stored object is not a UserInfo.
        val user = usrStorage.user()!! as UserInfo
        // A null or blank trade URL fails with "no_trade_url" before any network call is made.
        return if (user.tradeUrl.isNullOrBlank()) {
            v.b(ServerException("no_trade_url"))
        } else {
            dispatchPrize(prize)
        }
    }

    private fun dispatchPrize(prize: Prize): v<SendPrizeResult> {
        // Reserved prizes go through the batch endpoint as a one-item list. Failed ones are resent
        // by id.
        val single: v<NetSendPrizeResult> = if (prize.isReserved()) {
            api.sendPrizes(listOf(prize.id))
        } else if (prize.isFailed()) {
            api.resendPrize(prize.id)
        } else {
            // Any other status, including PROCESSING, is rejected without a network call.
            v.b(IllegalArgumentException("Can't send item with status ${prize.status}"))
        }
        // The returned prize is a local copy marked PROCESSING, not a state read back from the
        // server.
        return single.d(ProcessingPrizeMapper(prize))
    }

    fun getPrize(id: Int): v<Prize> {
        return api.prize(id)
    }

    override fun pollPrizeStatus(prize: Prize): r<Prize> {
        // TimerMapper reads the remote-config interval as milliseconds.
        return constants.prizeUpdateIntervalRx
                .e()
                .b(TimerMapper)
                .b { getPrize(prize.id).e().c(r.b()) }
                .e(ProcessingStatusPredicate)
    }

    private fun Prize.isReserved() = status == OrderStatus.RESERVED

    /**
     * Only these statuses may be resent. A new failure status must be added here, or sending it is
     * rejected.
     */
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
    ) : f<List<Prize>, DataPage<Prize>> {

        /**
         * The flag is true only when more than limit items come back: limit 20 with 21 items gives
         * true, and with 20 gives false.
         */
        override fun a(it: List<Prize>) = DataPage(
                it,
                offset,
                limit < it.size
        )

    }

    private class ProcessingPrizeMapper(
            private val prize: Prize
    ) : f<NetSendPrizeResult, SendPrizeResult> {

        override fun a(it: NetSendPrizeResult): SendPrizeResult {
            return SendPrizeResult(
                    timeToAcceptTradeSec = it.timeToAcceptTradeSec,
                    prize = prize.copy(status = OrderStatus.PROCESSING)
            )
        }

    }

    // Ticks immediately, then every `it` milliseconds
    private object TimerMapper : f<Long, r<Long>> {
        override fun a(it: Long) = r.a(0L, it, TimeUnit.MILLISECONDS)
    }

    private object ProcessingStatusPredicate : h<Prize> {
        override fun a(it: Prize): Boolean = it.status.isProcessing
    }

}
