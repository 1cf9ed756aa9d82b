/*
 * Gson maps these results of one round; unlike the match status, this list has DRAW and no
 * finished flag.
 */
package com.dravalin.xsgo.api.gesture

import com.google.gson.annotations.SerializedName

enum class RpsRoundStatus {
    @SerializedName("in_progress")
    IN_PROGRESS,
    @SerializedName("user_won")
    USER_WON,
    @SerializedName("user_lost")
    USER_LOST,
    @SerializedName("draw")
    DRAW,
    @SerializedName("user_left")
    USER_LEFT,
    @SerializedName("user_surrendered")
    USER_SURRENDERED,
}
