package com.dravalin.share.api.model.referral

import com.google.gson.annotations.SerializedName

/**
 * The user's referral code and what it has brought: friends invited and coins earned.
 */
data class ReferralInfo(
    @SerializedName("code") val code: String,
    @SerializedName("invited_count") val invitedCount: Int,
    @SerializedName("income") val income: Float
)
