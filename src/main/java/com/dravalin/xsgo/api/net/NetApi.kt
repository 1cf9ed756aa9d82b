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
import io.reactivex.v

/**
 * Network operations layered on the session handling inherited from AuthApi. limit and offset page
 * through the list endpoints.
 */
interface NetApi : AuthApi<UserInfo> {
    fun getTransactions(limit: Int, offset: Int): v<List<NetEvent>>
    fun getPrizes(limit: Int, offset: Int): v<List<Prize>>
    fun getPrize(id: Int): v<Prize>
    fun tradePrizes(ids: List<Int>): v<NetSendPrizeResult>
    fun retryPrize(id: Int): v<NetSendPrizeResult>
    fun setTradeUrl(tradeUrl: String): v<UserInfo>
    fun getCaseTypes(): v<List<CaseType>>
    /**
     * caseType may be null, and is then omitted from the request.
     */
    fun openCase(caseType: String?): v<CaseItem>
    fun getCase(caseType: String?): v<CaseContent>
    fun getTopPlayers(): v<List<NetTop>>
    fun getQuests(): v<List<Quest>>
    fun startRps(bet: Int): v<RpsMatch>
    fun getRpsInfo(id: Int): v<RpsMatch>
    /**
     * The pick travels as a word, not as the enum name.
     */
    fun pickRps(id: Int, unit: RpsPick): v<RpsMatch>
}
