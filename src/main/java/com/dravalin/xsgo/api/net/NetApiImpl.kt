/*
 * Implements NetApi by forwarding each call to a Retrofit-generated RemoteApi and passing the
 * resulting Single through applySchedulers(), with fixed arguments or a value conversion added for
 * a few calls. Auth members come from the injected base by delegation. Only unauthorizedWatcher is
 * overridden, so that each 401 also clears the user in UserStorage. Its getter builds a new
 * Observable on every read, and doOnNext runs once per subscription, so with two subscribers each
 * 401 clears the user twice.
 */
package com.dravalin.xsgo.api.net

import com.dravalin.share.api.auth.AuthApi
import com.dravalin.share.api.exceptions.server.UnauthorizedException
import com.dravalin.xsgo.api.model.cases.CaseContent
import com.dravalin.xsgo.api.model.cases.CaseItem
import com.dravalin.xsgo.api.model.cases.CaseType
import com.dravalin.xsgo.api.top.net.NetTop
import com.dravalin.xsgo.api.transactions.NetEvent
import com.dravalin.xsgo.api.user.UserInfo
import com.dravalin.xsgo.api.gesture.RpsMatch
import com.dravalin.xsgo.api.gesture.RpsPick
import com.dravalin.xsgo.api.quest.Quest
import com.dravalin.xsgo.api.trade.Prize
import com.dravalin.xsgo.api.trade.net.NetSendPrizeResult
import com.dravalin.xsgo.mvp.reps.user.UserStorage
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Retrofit
import javax.inject.Inject

/**
 * Kotlin delegation: every AuthApi member not overridden below is answered by base.
 */
class NetApiImpl @Inject constructor(
    retrofit: Retrofit,
    private val base: AuthApi<UserInfo>,
    private val userStorage: UserStorage
) : AuthApi<UserInfo> by base, NetApi {

    /**
     * Retrofit builds the RemoteApi implementation once, when this object is constructed.
     */
    private val remoteApi: RemoteApi = retrofit.create(RemoteApi::class.java)

    // Drops the stored user whenever the server reports the session as unauthorized
    override val unauthorizedWatcher: Observable<UnauthorizedException>
        get() = base.unauthorizedWatcher.doOnNext(Consumer<UnauthorizedException> { userStorage.update(null) })


    override fun getTransactions(limit: Int, offset: Int): Single<List<NetEvent>> {
        return remoteApi.getTransactions(limit, offset).applySchedulers()
    }

    override fun getPrizes(limit: Int, offset: Int): Single<List<Prize>> {
        // show_expired is always sent as true, and callers cannot change it.
        return remoteApi.getPrizes(limit, offset, true).applySchedulers()
    }

    override fun getPrize(id: Int): Single<Prize> {
        return remoteApi.getPrize(id).applySchedulers()
    }

    override fun tradePrizes(ids: List<Int>): Single<NetSendPrizeResult> {
        return remoteApi.tradePrizes(ids).applySchedulers()
    }

    override fun retryPrize(id: Int): Single<NetSendPrizeResult> {
        return remoteApi.retryPrize(id).applySchedulers()
    }

    override fun setTradeUrl(tradeUrl: String): Single<UserInfo> {
        return remoteApi.setTradeUrl(tradeUrl).applySchedulers()
    }

    override fun getCaseTypes(): Single<List<CaseType>> {
        // caseTypes is a property on RemoteApi, so each read of it produces a new Single.
        return remoteApi.caseTypes.applySchedulers()
    }

    override fun openCase(caseType: String?): Single<CaseItem> {
        // boosted is always sent as false.
        return remoteApi.openCase(false, caseType).applySchedulers()
    }

    override fun getCase(caseType: String?): Single<CaseContent> {
        return remoteApi.getCase(caseType).applySchedulers()
    }

    override fun getTopPlayers(): Single<List<NetTop>> {
        return remoteApi.topPlayers.applySchedulers()
    }

    override fun getQuests(): Single<List<Quest>> {
        return remoteApi.quests.applySchedulers()
    }

    override fun startRps(bet: Int): Single<RpsMatch> {
        return remoteApi.startRps(bet).applySchedulers()
    }

    override fun getRpsInfo(id: Int): Single<RpsMatch> {
        return remoteApi.getRpsInfo(id).applySchedulers()
    }

    override fun pickRps(id: Int, unit: RpsPick): Single<RpsMatch> {
        // The when has no else branch, so it compiles only while these three branches cover every
        // RpsPick; a new constant needs its own server string here.
        val pick = when(unit) {
            RpsPick.ROCK -> "rock"
            RpsPick.SCISSORS -> "scissors"
            RpsPick.PAPER -> "paper"
        }
        return remoteApi.pickRps(id, pick).applySchedulers()
    }
}
