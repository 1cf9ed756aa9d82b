/*
 * Holds one giveaway period as Gson parses it from the annotated keys; endDate and firstOpenAt
 * return endsAt unchanged, and hoursToFirstOpen derives whole hours from period.
 */
package com.dravalin.xsgo.api.model.top

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A giveaway of one period. period is in seconds (86400 is a day); endsAt is when the winner is
 * drawn. myEntry is the current user's entry in it.
 */
data class GiveawayDetails(
    @SerializedName("period") val period: Int,
    @SerializedName("ends_at") val endsAt: Date,
    @SerializedName("users_count") val usersCount: Int,
    @SerializedName("prize") val prize: Prize?,
    @SerializedName("top_prize") val topPrize: TopPrize?,
    @SerializedName("my_entry") val myEntry: TopUser?
) {
    val endDate: Date
        get() = endsAt

    /** The names the cache mapper reads: the end of this giveaway and its period in whole hours. */
    val firstOpenAt: Date?
        get() = endsAt

    /**
     * Integer division drops the remainder: 86400 gives 24, 5400 gives 1, and any period under
     * 3600 gives 0.
     */
    val hoursToFirstOpen: Int
        get() = period / 3600
}
