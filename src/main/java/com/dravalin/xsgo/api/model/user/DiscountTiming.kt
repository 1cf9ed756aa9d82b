package com.dravalin.xsgo.api.model.user

import com.google.gson.annotations.SerializedName

/**
 * When the user's discount window opens and for how long: durations in milliseconds, expiresAt
 * as epoch milliseconds.
 */
data class DiscountTiming(
    @SerializedName("duration_millis") val durationMillis: Long,
    @SerializedName("interval_millis") val intervalMillis: Long,
    @SerializedName("expires_at") val expiresAt: Long
)
