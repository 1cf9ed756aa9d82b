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
}
