package com.dravalin.xsgo.api.model.cases

import com.google.gson.annotations.SerializedName

data class CaseType(
    @SerializedName("case_type") val caseType: String,
    @SerializedName("open_price") val priceCents: Int,
    @SerializedName("icon_url") val iconUrl: String,
    @SerializedName("display_name") val name: String,
    @SerializedName("keys_count") val keysCount: Int,
    @SerializedName("has_quests_for_key") val hasQuestsForKey: Boolean
) {

    /**
     * Float division keeps fractions: an open_price of 1999 cents gives 19.99 rather than 19.
     */
    val price: Float get() {
        return priceCents / 100f
    }

    /** The case icon under the name the list item binding reads. */
    val imageUrl: String get() = iconUrl

    /** The binding reads the flag through this Java-style name. */
    fun hasQuestsForKey(): Boolean = hasQuestsForKey
}
