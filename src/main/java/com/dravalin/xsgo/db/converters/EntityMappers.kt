/*
 * Converts between API models and Room entities for case types, quests, tops and events, mostly by
 * copying fields one to one. Case-type and quest entities also get a timestamp at mapping time,
 * and quests get progressChanged and isActual flags chosen by the caller. A top is stored as one
 * Gson JSON body, with its first-open window copied out into separate columns. The free functions
 * and the EntityMappers object offer some of the same conversions under other names.
 */
package com.dravalin.xsgo.db.converters

import com.dravalin.xsgo.api.model.cases.CaseType
import com.dravalin.xsgo.api.model.event.NetEvent
import com.dravalin.xsgo.api.quest.Quest
import com.dravalin.xsgo.api.model.top.net.NetTop
import com.dravalin.xsgo.db.entities.CaseTypeEntity
import com.dravalin.xsgo.db.entities.QuestEntity
import com.dravalin.xsgo.db.entities.TopEntity
import com.dravalin.xsgo.db.entities.TransactionEntity
import com.google.gson.Gson
import java.util.Date

fun CaseTypeEntity.toDto(): CaseType =
    CaseType(
        caseType = caseType,
        name = name,
        iconUrl = iconUrl,
        keysCount = keysCount,
        hasQuestsForKey = hasQuestsForKey,
        priceCents = priceCents
    )

/**
 * createdAt defaults to the current time when the mapping runs, and toDto does not carry it back.
 */
fun CaseType.toEntity(createdAt: Date = Date()): CaseTypeEntity =
    CaseTypeEntity(
        caseType = caseType,
        name = name,
        iconUrl = iconUrl,
        keysCount = keysCount,
        hasQuestsForKey = hasQuestsForKey,
        priceCents = priceCents,
        createdAt = createdAt
    )

fun QuestEntity.toDto(): Quest =
    Quest(
        id = id,
        status = status,
        finishedAt = finishedAt,
        progressCurrent = progressCurrent,
        progressTarget = progressTarget,
        typeId = typeId,
        payload = payload,
        description = description,
        rewardId = rewardId,
        rewardValue = rewardValue,
        rewardName = rewardName,
        createdAt = createdAt
    )

/**
 * progressChanged, isActual and updatedAt exist only on the entity; toDto drops them, so they live
 * only in the database.
 */
fun Quest.toEntity(
    progressChanged: Boolean,
    isActual: Boolean,
    updatedAt: Date = Date()
): QuestEntity =
    QuestEntity(
        id = id,
        status = status,
        finishedAt = finishedAt,
        progressCurrent = progressCurrent,
        progressTarget = progressTarget,
        typeId = typeId,
        payload = payload,
        description = description,
        rewardId = rewardId,
        rewardValue = rewardValue,
        rewardName = rewardName,
        createdAt = createdAt,
        updatedAt = updatedAt,
        progressChanged = progressChanged,
        isActual = isActual
    )

/**
 * The whole NetTop is rebuilt from the stored JSON body; the periodSec and ends columns are not
 * read back.
 */
fun TopEntity.toNet(gson: Gson): NetTop =
    gson.fromJson(body, NetTop::class.java)

fun NetTop.toEntity(
    gson: Gson,
    updatedAt: Date = Date()
): TopEntity {
    val body = gson.toJson(this)
    // ends comes only from the primary section, so with no primary it is null even when the
    // secondary one supplies a duration.
    val firstOpenAt = this.primary?.firstOpenAt
    // The secondary section is consulted only when there is no primary one
    val hoursToFirstOpen = this.primary.let { if (it != null) it.hoursToFirstOpen else this.secondary?.hoursToFirstOpen }
    // Hours to seconds
    val firstOpenDuration = hoursToFirstOpen?.let { it * 3600 }
    return TopEntity(
        id = 0,
        body = body,
        periodSec = firstOpenDuration,
        ends = firstOpenAt,
        updatedAt = updatedAt
    )
}

fun TransactionEntity.toNet(): NetEvent =
    NetEvent(
        id = id,
        comment = comment,
        amountCents = amountCents,
        createdAt = createdAt
    )

fun NetEvent.toEntity(): TransactionEntity =
    TransactionEntity(
        id = id,
        comment = comment,
        amountCents = amountCents,
        createdAt = createdAt
    )

/**
 * Function forms of the case-type mappers, so they can be passed as references; the entity is
 * stamped with the current time.
 */
fun caseTypeToEntity(caseType: CaseType): CaseTypeEntity = caseType.toEntity()

fun entityToCaseType(entity: CaseTypeEntity): CaseType = entity.toDto()

/**
 * The quest mappers under the names the quests repository calls.
 */
object EntityMappers {
    fun questToDto(entity: QuestEntity): Quest = entity.toDto()

    fun questToEntity(quest: Quest, progressChanged: Boolean, isActual: Boolean): QuestEntity =
        quest.toEntity(progressChanged, isActual)
}
