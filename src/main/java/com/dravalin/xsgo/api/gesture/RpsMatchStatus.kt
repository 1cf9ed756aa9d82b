/*
 * Gson maps these match states from lowercase strings; only IN_PROGRESS has isFinished set to
 * false.
 */
package com.dravalin.xsgo.api.gesture

import com.google.gson.annotations.SerializedName

enum class RpsMatchStatus(final val isFinished: Boolean) {
    @SerializedName("in_progress")
    IN_PROGRESS(false),
    @SerializedName("user_left")
    USER_LEFT(true),
    @SerializedName("user_surrendered")
    USER_SURRENDERED(true),
    @SerializedName("user_won")
    USER_WON(true),
    @SerializedName("user_lost")
    USER_LOST(true),
}
