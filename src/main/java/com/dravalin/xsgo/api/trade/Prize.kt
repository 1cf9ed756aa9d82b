package com.dravalin.xsgo.api.trade

import com.dravalin.xsgo.api.rarity.Rarity
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Gson fills fields reflectively, so non-null types such as createdAt can still hold null when the
 * JSON omits them. Only rarity is declared nullable.
 */
data class Prize(
    /** ID of winning Prize */
    @SerializedName("id")
    val id:Int,

    @SerializedName("price")
    val price:Float,

    @SerializedName("name")
    val name:String,

    /** URL to image of this prize. */
    @SerializedName("icon_url")
    val iconUrl:String,

    /** Time item was generated */
    @SerializedName("created_at")
    val createdAt:Date,

    /** Current status of this prize. */
    @SerializedName("order_status")
    var status:OfferStatus,

    /** Time offer expires */
    @SerializedName("expires_at")
    val expiresAt:Date,

    @SerializedName("opened_at")
    val openedAt:Date,

    /** Rarity of prize, may be null. */
    @SerializedName("rarity")
    val rarity:Rarity?
)
