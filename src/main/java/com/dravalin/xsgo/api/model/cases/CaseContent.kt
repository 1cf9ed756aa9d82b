/*
 * Gson model of a case's contents. The open price arrives in cents and openPrice converts it, so
 * 250 becomes 2.5.
 */
package com.dravalin.xsgo.api.model.cases

import com.google.gson.annotations.SerializedName

data class CaseContent(
        @SerializedName("id") private var id: Int,
        @SerializedName("items") var items: List<CaseItem>,
        @SerializedName("open_case") private var openPriceCents: Int
) {

    val openPrice: Float get() = openPriceCents / 100f
}
