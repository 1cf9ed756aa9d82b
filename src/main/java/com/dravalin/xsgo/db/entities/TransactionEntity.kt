package com.dravalin.xsgo.db.entities

import java.util.Date
import java.util.UUID

/**
 * Equality compares all four fields, not only the UUID id; amounts are Int cents.
 */
data class TransactionEntity(
    val id: UUID,
    val comment: String?,
    val amountCents: Int,
    val createdAt: Date
) {

    // True when createdAt holds the epoch (time 0) instead of a real date.
    fun isUndated(): Boolean = createdAt.time == 0L

    /** The row stored after the last page: it has no date. */
    val isLastMarker: Boolean
        get() = isUndated()
}

/**
 * The entity under the parameter names the transactions repository builds its end marker with:
 * type is the comment (the marker has none, hence Nothing?, which also keeps this apart from the
 * constructor) and itemQty the amount in cents.
 */
fun TransactionEntity(id: UUID, type: Nothing?, itemQty: Int, createdAt: Date): TransactionEntity =
    TransactionEntity(id = id, comment = type, amountCents = itemQty, createdAt = createdAt)
