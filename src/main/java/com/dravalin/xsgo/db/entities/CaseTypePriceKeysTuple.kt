/*
 * Carries only priceCents and keysCount, two of CaseTypeEntity's fields.
 */
package com.dravalin.xsgo.db.entities

data class CaseTypePriceKeysTuple(
    val priceCents: Int,
    val keysCount: Int
)
