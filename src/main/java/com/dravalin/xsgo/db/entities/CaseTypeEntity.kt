/*
 * Immutable case type record holding display fields, keys count, quest flag, price in cents and
 * creation date.
 */
package com.dravalin.xsgo.db.entities

import java.util.Date

data class CaseTypeEntity(
    val caseType: String,
    val iconUrl: String,
    val name: String,
    val keysCount: Int,
    val hasQuestsForKey: Boolean,
    val priceCents: Int,
    val createdAt: Date
)
