/*
 * Gson model of the user's rank as the server sends it.
 */
package com.dravalin.share.api.model.medal

import com.google.gson.annotations.SerializedName

/**
 * The user's rank: its tier, the cases opened so far and the count the next rank needs, and the
 * referral bonus and percent the rank gives.
 */
data class Medal(
    @SerializedName("tier") val tier: MedalTier?,
    @SerializedName("rank") val rank: Int,
    @SerializedName("cases_opened") val casesOpened: Int,
    @SerializedName("next_rank_cases") val nextRankCases: Int,
    @SerializedName("bonus") val bonus: Float,
    @SerializedName("percent") val percent: Int
) {
    /**
     * Gson matches tiers by constant name, and a name it does not know leaves tier null, which the
     * nullable field allows.
     */
    enum class MedalTier {
        BRONZE, SILVER, GOLD;

        /** GOLD is the top tier. */
        fun isMaxRank(): Boolean = this == GOLD
    }
}
