/*
 * Maps trade-offer status strings from the API to constants, each carrying three flags that
 * callers can test instead of listing statuses. The flags are set independently per constant
 * rather than forming one exclusive state: RESERVED has none set, and INVALID_ITEMS is both ended
 * and an error. Gson binds the JSON string through @SerializedName, so a constant name can differ
 * from its wire value, as SENT does for "sended".
 */
package com.dravalin.xsgo.api.trade

import com.google.gson.annotations.SerializedName

enum class OfferStatus(
    /** Set if request is probably still in progress */
    val isProcessing:Boolean,
    /** Set if request is probably complete */
    val isEnd:Boolean,
    /** Set if request error */
    val isError:Boolean
    ) {
    @SerializedName("waiting_processing")
    WAITING_PROCESSING(true, false, false),

    @SerializedName("sended")
    SENT(true, false, false),

    @SerializedName("accepted")
    ACCEPTED(false, true, false),

    @SerializedName("user_declined")
    USER_DECLINED(false, false, true),

    @SerializedName("bot_cancelled")
    BOT_CANCELLED(false, false, true),

    @SerializedName("invalid")
    INVALID(false, false, true),

    @SerializedName("countered")
    COUNTERED(false, false, true),

    @SerializedName("expired")
    EXPIRED(false, true, false),

    /**
     * Only constant with both isEnd and isError set.
     */
    @SerializedName("invalid_items")
    INVALID_ITEMS(false, true, true),

    @SerializedName("needs_confirmation")
    NEEDS_CONFIRMATION(true, false, false),

    @SerializedName("cancelled_by_second_factor")
    CANCELLED_BY_SECOND_FACTOR(false, false, true),

    @SerializedName("in_escrow")
    IN_ESCROW(true, false, false),

    @SerializedName("unknown")
    UNKNOWN(false, false, true),

    /**
     * Only constant with all three flags false.
     */
    @SerializedName("reserved")
    RESERVED(false, false, false),

    @SerializedName("processing")
    PROCESSING(true, false, false),

    @SerializedName("invalid_trade_url")
    INVALID_TRADE_URL(false, false, true),

    @SerializedName("unknown_error")
    UNKNOWN_ERROR(false, false, true),

    @SerializedName("private_inventory")
    PRIVATE_INVENTORY(false, false, true),

    @SerializedName("not_available_to_trade")
    NOT_AVAILABLE_TO_TRADE(false, false, true),

    @SerializedName("steam_unreachable")
    STEAM_UNREACHABLE(false, false, true)
}
