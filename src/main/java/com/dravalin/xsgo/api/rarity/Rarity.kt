/*
 * Maps the rarity strings in API JSON to enum constants through Gson @SerializedName. Each
 * constant accepts exactly its Rarity_-prefixed name, and Prize uses this type for its nullable
 * rarity field.
 */
package com.dravalin.xsgo.api.rarity

import com.google.gson.annotations.SerializedName

enum class Rarity {
    @SerializedName("Rarity_Common")
    COMMON,
    @SerializedName("Rarity_Uncommon")
    UNCOMMON,
    @SerializedName("Rarity_Rare")
    RARE,
    @SerializedName("Rarity_Mythical")
    MYTHICAL,
    @SerializedName("Rarity_Legendary")
    LEGENDARY,
    @SerializedName("Rarity_Ancient")
    ANCIENT,
    @SerializedName("Rarity_Immortal")
    IMMORTAL,
    @SerializedName("Rarity_Unusual")
    UNUSUAL,
    @SerializedName("Rarity_Contraband")
    CONTRABAND,
}
