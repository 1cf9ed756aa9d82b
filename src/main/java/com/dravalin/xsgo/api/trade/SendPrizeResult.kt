/*
 * Pairs a sent Prize with the seconds allowed to accept its trade.
 */
package com.dravalin.xsgo.api.trade

data class SendPrizeResult(
    val timeToAcceptTradeSec:Int,
    val item:Prize
)
