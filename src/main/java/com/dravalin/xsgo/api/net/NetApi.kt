/*
 * Declares the app's server calls. Each returns an RxJava Single that yields one result or one
 * error, and NetApiImpl implements them over the Retrofit RemoteApi. The second group of methods
 * are defaults that only forward to the first group, so an implementation overrides just the first
 * group and both names give the same Single. Through AuthApi<UserInfo> it also carries the auth
 * calls and the unauthorizedWatcher stream that the default unauthorizedWatcher() returns.
 */
package com.dravalin.xsgo.api.net

import com.dravalin.share.api.auth.AuthApi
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
import io.reactivex.Single
import io.reactivex.Observable
import com.dravalin.share.api.exceptions.server.UnauthorizedException

interface NetApi : AuthApi<UserInfo> {
    /**
     * limit and offset page the list and go to the server unchanged as query parameters.
     */
    fun getTransactions(limit: Int, offset: Int): Single<List<NetEvent>>
    fun getPrizes(limit: Int, offset: Int): Single<List<Prize>>
    fun getPrize(id: Int): Single<Prize>
    fun tradePrizes(ids: List<Int>): Single<NetSendPrizeResult>
    fun retryPrize(id: Int): Single<NetSendPrizeResult>
    fun setTradeUrl(tradeUrl: String): Single<UserInfo>
    fun getCaseTypes(): Single<List<CaseType>>
    /**
     * caseType may be null; it is forwarded unchanged, and Retrofit then leaves the case_type
     * field out of the request.
     */
    fun openCase(caseType: String?): Single<CaseItem>
    fun getCase(caseType: String?): Single<CaseContent>
    fun getTopPlayers(): Single<List<NetTop>>
    fun getQuests(): Single<List<Quest>>
    fun startRps(bet: Int): Single<RpsMatch>
    fun getRpsInfo(id: Int): Single<RpsMatch>
    /**
     * The pick is an RpsPick here, and NetApiImpl turns it into the text the server expects.
     */
    fun pickRps(id: Int, unit: RpsPick): Single<RpsMatch>

    // The same calls under the names the repositories and presenters use.

    fun transactions(limit: Int, offset: Int): Single<List<NetEvent>> = getTransactions(limit, offset)
    fun prizes(limit: Int, offset: Int): Single<List<Prize>> = getPrizes(limit, offset)
    fun prize(id: Int): Single<Prize> = getPrize(id)
    fun sendPrizes(ids: List<Int>): Single<NetSendPrizeResult> = tradePrizes(ids)
    fun resendPrize(id: Int): Single<NetSendPrizeResult> = retryPrize(id)
    fun casesList(): Single<List<CaseType>> = getCaseTypes()
    fun caseContent(caseType: String?): Single<CaseContent> = getCase(caseType)
    fun startRpsGame(bet: Int): Single<RpsMatch> = startRps(bet)
    fun getRpsGame(id: Int): Single<RpsMatch> = getRpsInfo(id)
    fun playRpsGame(id: Int, unit: RpsPick): Single<RpsMatch> = pickRps(id, unit)

    /** Every 401 of the server; see NetApiImpl for what it also does. */
    fun unauthorizedWatcher(): Observable<UnauthorizedException> = unauthorizedWatcher
}
