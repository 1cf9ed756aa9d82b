/*
 * Data access for stored quests, selected by their actual flag. Quests can be read once as a
 * Single, watched as a Flowable, or loaded synchronously as a plain list; getByActual just
 * forwards to getQuests. Writes come in vararg and list forms of insert and update, plus
 * deleteAll.
 */
package com.dravalin.xsgo.db.dao

import com.dravalin.xsgo.db.entities.QuestEntity
import io.reactivex.Flowable
import io.reactivex.Single

abstract class QuestDao {
    abstract fun getQuests(actual: Boolean): Single<List<QuestEntity>>

    fun getByActual(actual: Boolean): Single<List<QuestEntity>> = getQuests(actual)

    abstract fun observeQuests(actual: Boolean): Flowable<List<QuestEntity>>

    abstract fun insert(vararg quests: QuestEntity)

    abstract fun deleteAll()

    abstract fun loadQuests(actual: Boolean): List<QuestEntity>

    abstract fun getQuestsByIds(ids: List<Int>): List<QuestEntity>

    abstract fun update(vararg quests: QuestEntity)

    abstract fun insertAll(quests: List<QuestEntity>)

    abstract fun updateAll(quests: List<QuestEntity>)

}
