/*
 * Describes the server endpoints for Retrofit, which generates the implementation that NetApiImpl
 * creates. Paths are relative to the Retrofit base URL, and every call returns a Single. GET calls
 * send their arguments as query parameters, the @FormUrlEncoded POSTs send them as form fields,
 * and segments in braces are filled from @Path arguments.
 */
package com.dravalin.xsgo.api.net

import com.dravalin.xsgo.api.model.cases.CaseContent
import com.dravalin.xsgo.api.model.cases.CaseItem
import com.dravalin.xsgo.api.model.cases.CaseType
import com.dravalin.xsgo.api.top.net.NetTop
import com.dravalin.xsgo.api.transactions.NetEvent
import com.dravalin.xsgo.api.user.UserInfo
import com.dravalin.xsgo.api.gesture.RpsMatch
import com.dravalin.xsgo.api.quest.Quest
import com.dravalin.xsgo.api.trade.Prize
import com.dravalin.xsgo.api.trade.net.NetSendPrizeResult
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RemoteApi {
    @GET("user_transactions")
    fun getTransactions(@Query("limit") limit: Int, @Query("offset") offset: Int): Single<List<NetEvent>>

    @GET("prizes")
    fun getPrizes(@Query("limit") limit: Int, @Query("offset") offset: Int, @Query("show_expired") showExpired: Boolean): Single<List<Prize>>

    @GET("prizes/show")
    fun getPrize(@Query("id") id: Int): Single<Prize>

    /**
     * Retrofit writes one prize_ids[] field per id, so ids [3, 7] give
     * prize_ids[]=3&prize_ids[]=7.
     */
    @FormUrlEncoded
    @POST("prizes/trade")
    fun tradePrizes(@Field("prize_ids[]") ids: List<Int>): Single<NetSendPrizeResult>

    /**
     * No body is sent; the prize id goes into the path.
     */
    @POST("prizes/{prizeId}/retry")
    fun retryPrize(@Path("prizeId") id: Int): Single<NetSendPrizeResult>

    @FormUrlEncoded
    @POST("users/set_trade_url")
    fun setTradeUrl(@Field("trade_url") tradeUrl: String): Single<UserInfo>

    @get:GET("cases/list_types")
    val caseTypes: Single<List<CaseType>>

    @FormUrlEncoded
    @POST("cases/open")
    fun openCase(@Field("boosted") boosted: Boolean, @Field("case_type") caseType: String?): Single<CaseItem>

    /**
     * A null caseType leaves case_type out of the query.
     */
    @GET("cases/show")
    fun getCase(@Query("case_type") caseType: String?): Single<CaseContent>

    @get:GET("top")
    val topPlayers: Single<List<NetTop>>

    @get:GET("quests")
    val quests: Single<List<Quest>>

    @FormUrlEncoded
    @POST("rock_paper_scissors/start")
    fun startRps(@Field("bet") bet: Int): Single<RpsMatch>

    @GET("rock_paper_scissors/{id}/info")
    fun getRpsInfo(@Path("id") id: Int): Single<RpsMatch>

    @FormUrlEncoded
    @POST("rock_paper_scissors/{id}/pick")
    fun pickRps(@Path("id") id: Int, @Field("pick") pick: String): Single<RpsMatch>
}
