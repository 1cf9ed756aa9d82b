/*
 * Immutable quest record holding status, progress counters, type with optional payload, reward,
 * timestamps, and change and actuality flags.
 */
package com.dravalin.xsgo.db.entities

import com.dravalin.xsgo.api.quest.Quest
import java.util.Date

/**
 * finishedAt, payload and rewardValue may be null.
 */
data class QuestEntity(
    val id: Int,
    val status: Quest.QuestStatus,
    val finishedAt: Date?,
    val progressCurrent: Int,
    val progressTarget: Int,
    val typeId: String,
    val payload: String?,
    val description: String,
    val rewardId: String,
    val rewardValue: Int?,
    val rewardName: String,
    val createdAt: Date,
    val updatedAt: Date,
    val progressChanged: Boolean,
    val isActual: Boolean
)
