/*
 * Gson target for the send-prize response; the seconds default to 0.
 */
package com.dravalin.xsgo.api.trade.net

import com.google.gson.annotations.SerializedName

data class NetSendPrizeResult(
    @SerializedName("time_to_accept_trade")
    var timeToAcceptTradeSec:Int = 0
)
