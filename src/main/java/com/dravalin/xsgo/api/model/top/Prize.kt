/*
 * Holds one giveaway prize as Gson parses it; its non-null name meets NamedItem's nullable one,
 * and imageUrl keeps no value of its own.
 */
package com.dravalin.xsgo.api.model.top

import com.dravalin.xsgo.api.rarity.Rarity
import com.google.gson.annotations.SerializedName

/**
 * The item a giveaway is for; price in coins. imageUrl is iconUrl under the name the page reads.
 */
data class Prize(
    @SerializedName("name") override val name: String,
    @SerializedName("icon_url") val iconUrl: String,
    @SerializedName("price") val price: Float,
    @SerializedName("rarity") val rarity: Rarity?
) : NamedItem {
    val imageUrl: String
        get() = iconUrl
}
