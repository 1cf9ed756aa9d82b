/*
 * Stores quest statuses as integers and reads them back: completed is 1, not completed is 0,
 * unknown is -1, and null stays null. Reading any other stored integer throws
 * IllegalArgumentException.
 */
package com.dravalin.xsgo.db.converters

import com.dravalin.xsgo.api.quest.Quest.QuestStatus

class QuestStatusConverters {
    companion object {
        @JvmStatic
        fun questStatusToInt(value: QuestStatus?): Int? = when (value) {
            null -> null
            QuestStatus.COMPLETED -> 1
            QuestStatus.NOT_COMPLETED -> 0
            QuestStatus.UNKNOWN -> -1
        }

        @JvmStatic
        fun intToQuestStatus(value: Int?): QuestStatus? = when (value) {
            null -> null
            1 -> QuestStatus.COMPLETED
            0 -> QuestStatus.NOT_COMPLETED
            -1 -> QuestStatus.UNKNOWN
            else -> throw IllegalArgumentException("Unknown quest status $value")
        }
    }
}
