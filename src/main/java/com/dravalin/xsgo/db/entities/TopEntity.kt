/*
 * Top record holding body text, an optional period in seconds, an optional end date and the update
 * time.
 */
package com.dravalin.xsgo.db.entities

import java.util.Date

data class TopEntity(
    val id: Int,
    val body: String,
    val periodSec: Int?,
    val ends: Date?,
    val updatedAt: Date
)
