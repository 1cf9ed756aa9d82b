/*
 * Holds one leaderboard response as Gson parses it; the three getters return the stored fields
 * unchanged, so giveaway and giveawayDetails are always the same value and any of them may be
 * null.
 */
package com.dravalin.xsgo.api.model.top

import com.google.gson.annotations.SerializedName

/**
 * One leaderboard period: the running giveaway, the one before it and the ranked users.
 * giveaway and giveawayDetails are the current one, previousGiveaway the previous one, under the
 * names the screens read.
 */
data class Top(
    @SerializedName("current") val current: GiveawayDetails?,
    @SerializedName("previous") val previous: GiveawayDetails?,
    @SerializedName("users") val users: List<TopUser>
) {
    val giveaway: GiveawayDetails?
        get() = current

    val giveawayDetails: GiveawayDetails?
        get() = current

    val previousGiveaway: GiveawayDetails?
        get() = previous
}
