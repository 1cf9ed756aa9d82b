/*
 * Gson model of one case item, which may be a coin reward instead of an item. Expiry, rarity and
 * owning user are nullable and stay null when the JSON omits them. Price is read as a Float
 * directly, not as cents.
 */
package com.dravalin.xsgo.api.model.cases

import com.dravalin.xsgo.api.rarity.Rarity
import com.dravalin.xsgo.api.model.user.UserInfo
import com.google.gson.annotations.SerializedName
import java.util.Date

data class CaseItem(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("icon_url") val iconUrl: String,
        @SerializedName("price") val price: Float,
        @SerializedName("is_coins") val isCoins: Boolean,
        @SerializedName("expires_at") val expiresAt: Date?,
        @SerializedName("rarity") val rarity: Rarity?,
        @SerializedName("user") val user: UserInfo?
) {

    /** Coins have no rarity, so the play screen's drop-rates hint is hidden for them. */
    fun isRatesHidden(): Boolean = isCoins
}
