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

/**
 * Network operations layered on the session handling inherited from AuthApi. limit and offset page
 * through the list endpoints.
 */
interface NetApi : AuthApi<UserInfo> {
    fun getTransactions(limit: Int, offset: Int): Single<List<NetEvent>>
    fun getPrizes(limit: Int, offset: Int): Single<List<Prize>>
    fun getPrize(id: Int): Single<Prize>
    fun tradePrizes(ids: List<Int>): Single<NetSendPrizeResult>
    fun retryPrize(id: Int): Single<NetSendPrizeResult>
    fun setTradeUrl(tradeUrl: String): Single<UserInfo>
    fun getCaseTypes(): Single<List<CaseType>>
    /**
     * caseType may be null, and is then omitted from the request.
     */
    fun openCase(caseType: String?): Single<CaseItem>
    fun getCase(caseType: String?): Single<CaseContent>
    fun getTopPlayers(): Single<List<NetTop>>
    fun getQuests(): Single<List<Quest>>
    fun startRps(bet: Int): Single<RpsMatch>
    fun getRpsInfo(id: Int): Single<RpsMatch>
    /**
     * The pick travels as a word, not as the enum name.
     */
    fun pickRps(id: Int, unit: RpsPick): Single<RpsMatch>
}
