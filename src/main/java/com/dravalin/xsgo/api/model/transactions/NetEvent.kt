/*
 * Holds one balance change as Gson parses it; the getters convert or rename stored fields and keep
 * no state, so amountCents of -250 gives an amount of -2.5.
 */
package com.dravalin.xsgo.api.model.transactions

import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.UUID

/**
 * One balance change of the user. amountCents is signed whole cents; amount, date and title are
 * the same values under the names the list reads.
 */
data class NetEvent(
    @SerializedName("id") val id: UUID,
    @SerializedName("comment") val comment: String?,
    @SerializedName("amount") val amountCents: Int,
    @SerializedName("created_at") val createdAt: Date
) {
    /** Coins: 150 cents give 1.5. */
    val amount: Float
        get() = amountCents / 100f

    /**
     * date and title return createdAt and comment as they are; title is null whenever comment is.
     */
    val date: Date
        get() = createdAt

    val title: String?
        get() = comment
}
