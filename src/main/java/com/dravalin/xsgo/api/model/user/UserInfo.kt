/*
 * Holds the signed-in user as Gson parses it, with balance, available coins, trade link, session
 * token, referral code, medal and discount timing. It implements BalanceHolder by serving
 * authToken from token, and keeps videoUnlocked private so callers read it only through
 * isVideoUnlocked.
 */
package com.dravalin.xsgo.api.model.user

import com.dravalin.share.api.model.medal.Medal
import com.dravalin.share.api.model.user.BalanceHolder
import com.google.gson.annotations.SerializedName

/**
 * The signed-in user as the server sends it. Coins are whole and fractional coins (not cents).
 * token is the session token; authToken is the same value under the name the headers read.
 */
data class UserInfo(
    @SerializedName("id") val id: Long,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("balance") val balance: Float,
    @SerializedName("available_coins") val availableCoins: Float,
    @SerializedName("trade_url") val tradeUrl: String?,
    @SerializedName("auth_token") val token: String?,
    /** The user's own referral code. */
    @SerializedName("referral_code") val code: String?,
    @SerializedName("medal") val medal: Medal?,
    @SerializedName("timing") val timing: DiscountTiming?,
    @SerializedName("is_video_unlocked") private val videoUnlocked: Boolean
) : BalanceHolder {

    override val authToken: String?
        get() = token

    /**
     * A plain function over the private field, so callers write isVideoUnlocked() rather than read
     * a property.
     */
    fun isVideoUnlocked(): Boolean = videoUnlocked
}
