/*
 * Carries one period of the top as Gson parses it and turns it into the app's Top. primary and
 * secondary return current and previous, and toTop passes the same three values to Top in the same
 * order, so both types hold identical data.
 */
package com.dravalin.xsgo.api.model.top.net

import com.dravalin.xsgo.api.model.top.GiveawayDetails
import com.dravalin.xsgo.api.model.top.Top
import com.dravalin.xsgo.api.model.top.TopUser
import com.google.gson.annotations.SerializedName

/**
 * One period of the top as the server sends it (GET top). primary and secondary are the current
 * and the previous giveaway under the names the cache mapper reads.
 */
data class NetTop(
    @SerializedName("current") val current: GiveawayDetails?,
    @SerializedName("previous") val previous: GiveawayDetails?,
    @SerializedName("users") val users: List<TopUser>
) {
    val primary: GiveawayDetails?
        get() = current

    val secondary: GiveawayDetails?
        get() = previous

    fun toTop(): Top = Top(current, previous, users)
}
