package com.dravalin.xsgo.api.model.top

import com.google.gson.annotations.SerializedName

/**
 * The badge of a giveaway's prize.
 */
data class TopPrize(
    @SerializedName("icon_url") val imageUrl: String?
)
