/*
 * Keeps stored quests in step with the server and with pushed updates, and exposes them to
 * callers. loadQuests reads the stored actual quests. It serves them when caching is requested and
 * every one was updated since UTC midnight. Otherwise it fetches from the network and merges the
 * result through syncQuests. handleUpdate parses a pushed quest, tracks analytics, writes it
 * through persistQuest and may grant keys. Both write paths run in a database transaction and hand
 * recomputed per-reward key totals to casesRepo, while updates re-emits observed quests and clears
 * their progressChanged flag.
 */
package com.dravalin.xsgo.mvp.reps.quests

import android.content.Context
import com.dravalin.share.api.tracking.EventTracker
import com.dravalin.xsgo.api.net.NetApi
import com.dravalin.xsgo.api.quest.Quest
import com.dravalin.xsgo.config.AppConfiguration
import com.dravalin.xsgo.db.AppDb
import com.dravalin.xsgo.db.converters.EntityMappers
import com.dravalin.xsgo.db.dao.QuestDao
import com.dravalin.xsgo.db.entities.QuestEntity
import com.dravalin.xsgo.di.scopes.ForApp
import com.dravalin.xsgo.events.AnalyticsEvent
import com.dravalin.xsgo.mvp.reps.cases.CasesRepo
import com.firelandstudio.xcases.R
import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.reactivex.Flowable
import io.reactivex.Single
import org.json.JSONException
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Named

class QuestsRepoImpl
@Inject constructor(
    private val net: NetApi,
    @param:Named("push") private val gson: Gson,
    @param:ForApp private val ctx: Context,
    private val appConfig: AppConfiguration,
    private val eventTracker: EventTracker,
    private val casesRepo: CasesRepo,
    private val appDb: AppDb
) : QuestsRepo {

    // Fetched from appDb on every access rather than held in a field.
    private val dao: QuestDao
        get() = appDb.questDao()

    // region Queries
    private val updaterLazy = lazy {
        // Built once, on first access of updates; share() lets concurrent subscribers use one
        // upstream database subscription.
        dao.observeQuests(true)
            .filter { it.isNotEmpty() }
            .doOnNext {
                // Writes each emitted batch back with updatedAt set to now and progressChanged
                // cleared, so the flag is consumed as quests are emitted.
                dao.updateAll(it.map { quest -> quest.copy(updatedAt = Date(), progressChanged = false) })
            }
            .flatMap { Flowable.fromIterable(it) }
            .map { normalizeDates(EntityMappers.questToDto(it)) }
            .share()
    }

    override val updates: Flowable<Quest> by updaterLazy
    // endregion

    // region Commands
    override fun loadQuests(useCache: Boolean): Single<List<Quest>> {
        // The stored actual quests also go to syncQuests, so any that the server no longer returns
        // get marked not actual.
        return dao.getByActual(true)
            .flatMap { quests ->
                if (useCache && hasUnexpiredQuests(quests)) {
                    // Cache path: no network call and no database write.
                    Single.just(quests.map(EntityMappers::questToDto))

                } else {
                    // syncQuests runs before the filters below, so the database receives the full
                    // server list, completed quests included.
                    net.getQuests()
                        .doOnSuccess { syncQuests(it, quests) }
                }
            }
            .map { quests -> quests.filter { it.status == Quest.QuestStatus.NOT_COMPLETED } }
            .map { quests -> quests.map(::normalizeDates) }
            .map { quests ->
                if (appConfig.isAdsEnabled()) {
                    // Appended after the NOT_COMPLETED filter and date normalisation, so the ad
                    // quest always comes last when ads are enabled.
                    quests + adQuest()

                } else {
                    quests
                }
            }
    }

    // Parsing happens before any side effect, so a bad payload leaves analytics, storage and keys
    // untouched. Only the two JSON exceptions are turned into false; anything else propagates.
    override fun handleUpdate(data: Map<String, Any>): Boolean {
        if (data.containsKey("quest_update")) {
            try {
                val quest = parseQuestUpdate(data)
                trackQuestEvent(quest)
                persistQuest(quest)
                if (quest.status == Quest.QuestStatus.COMPLETED && quest.rewardType == Quest.RewardType.KEYS) {
                    // A null rewardValue counts as one key.
                    casesRepo.addKeys(quest.rewardId, quest.rewardValue ?: 1)
                }

            } catch (e: JSONException) {
                return false

            } catch (e: JsonParseException) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * Saves new state for current quest
     * @param quest Quest from push update
     */
    private fun persistQuest(quest: Quest) {

        // The read of the stored row, the write and the key recount share one transaction, so they
        // see consistent data.
        appDb.runInTransaction {

            val original = dao.getQuestsByIds(listOf(quest.id)).firstOrNull()
            // A quest not yet stored counts as changed; for example, stored progress 3 with pushed
            // progress 4 gives true.
            val progressChanged = original
                ?.run { progressCurrent != quest.progressCurrent || status != quest.status }
                ?: true

            // Insert or update quest itself
            if (original != null) {
                // A progressChanged flag that is still set stays set, and isActual stays true once
                // true or becomes true while the quest is not completed.
                dao.update(EntityMappers.questToEntity(
                    quest,
                    progressChanged || original.progressChanged,
                    quest.status == Quest.QuestStatus.NOT_COMPLETED || original.isActual))

            } else {
                dao.insert(EntityMappers.questToEntity(
                    quest,
                    progressChanged = true,
                    isActual = quest.status == Quest.QuestStatus.NOT_COMPLETED))
            }

            // Sync cases state if any short-circuit conditions happen
            if (original == null
                || quest.status != original.status
                || quest.rewardId != original.rewardId
                || quest.rewardValue != original.rewardValue) {

                // Recounts keys over every row dao.loadQuests(true) returns, not just this quest,
                // and hands the whole per-reward map to casesRepo.
                val uncompletedQuests = dao.loadQuests(true).map(EntityMappers::questToDto)
                casesRepo.updateQuestKeys(countKeysByReward(uncompletedQuests))
            }
        }
    }

    private fun syncQuests(newQuests: List<Quest>, oldQuests: List<QuestEntity>) {

        appDb.runInTransaction {

            // Holds the server quests not yet matched to a stored row; whatever remains after the
            // loop is inserted as new.
            val questsMutable = newQuests.toMutableList()
            // Looks up both the server ids and the previously actual ids, so stored rows of either
            // kind are compared.
            val existingQuests = dao.getQuestsByIds(newQuests.map { it.id } + oldQuests.map { it.id })

            // Check quests that are still have place in database
            for (dbQuest in (existingQuests + oldQuests).distinctBy { it.id }) {
                // If the server list repeats an id, singleOrNull gives null and that row takes the
                // not-actual branch.
                val newQuest = questsMutable.filter { it.id == dbQuest.id }.singleOrNull()
                if (newQuest != null) {
                    // Only progress or status differences count; changes to the reward alone leave
                    // the flag as it was.
                    val progressChanged = dbQuest.progressCurrent != newQuest.progressCurrent
                        || dbQuest.status != newQuest.status
                    dao.update(EntityMappers.questToEntity(
                        quest = newQuest,
                        progressChanged = progressChanged || dbQuest.progressChanged,
                        isActual = true))
                    // Removes the matched quest so it is not inserted again below.
                    questsMutable.remove(newQuest)

                } else {
                    // Mark status of this quest as no more actual, but save the last known status
                    val status = if (dbQuest.status == Quest.QuestStatus.NOT_COMPLETED) {
                        // A quest dropped while still open becomes UNKNOWN; any other last status
                        // is kept.
                        Quest.QuestStatus.UNKNOWN
                    }
                    else {
                        dbQuest.status
                    }
                    dao.update(dbQuest.copy(
                        status = status,
                        updatedAt = Date(),
                        isActual = false))
                }
            }

            // Insert the remaining quests as new ones
            dao.insertAll(questsMutable.map { EntityMappers.questToEntity(it, true, true) })

            // Totals come from the server list alone; for example, two NOT_COMPLETED KEYS quests
            // for reward A with values 2 and null give A=3.
            casesRepo.updateQuestKeys(countKeysByReward(newQuests))
        }
    }
    // endregion

    // region Business logic
    private fun hasUnexpiredQuests(quests: List<QuestEntity>): Boolean {
        // Midnight of the current UTC day; a quest updated at 23:59 UTC the day before fails the
        // check and forces a network load.
        val startOfDay = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
        // An empty list returns false, so an empty cache always goes to the network.
        return quests.isNotEmpty() && quests.all { it.updatedAt > startOfDay }
    }

    private fun trackQuestEvent(quest: Quest) {
        // COMPLETED is checked first, so a completed quest with zero progress logs questEnd; any
        // other progress returns early with no event.
        val questEvent = when {
            quest.status == Quest.QuestStatus.COMPLETED -> AnalyticsEvent.questEnd
            quest.progressCurrent == 0 -> AnalyticsEvent.questStart
            else -> return
        }

        // A null payload is sent as the text "null".
        eventTracker.track(questEvent.withParams(mapOf(
            "name" to quest.typeId,
            "reward_id" to quest.rewardId,
            "reward_name" to quest.rewardName,
            "quest_value" to (quest.payload ?: "null"),
            "target" to quest.progressTarget)))
    }

    // Built fresh from string resources on each load and never stored; createdAt is set just below
    // the largest Date value.
    private fun adQuest(): Quest {
        return Quest(
            id = -1,
            typeId = "WATCH_AD",
            rewardName = ctx.getString(R.string.user_quests_watch_ad_reward),
            description = ctx.getString(R.string.user_quests_watch_ad_description),
            status = Quest.QuestStatus.NOT_COMPLETED,
            createdAt = Date(Long.MAX_VALUE - 1000),
            finishedAt = null,
            payload = null,
            rewardId = "Coins",
            rewardValue = null,
            progressTarget = 0,
            progressCurrent = 0)
    }
    // endregion

    // region Helpers
    private fun parseQuestUpdate(data: Map<String, Any>): Quest =
        gson.fromJson(data["quest_update"].toString(), Quest::class.java)

    // A reward with no open KEYS quests is absent from the map rather than mapped to zero.
    private fun countKeysByReward(quests: List<Quest>): Map<String, Int> {
        val keys = quests.filter { it.rewardType == Quest.RewardType.KEYS
                && it.status == Quest.QuestStatus.NOT_COMPLETED }
        return keys
            .groupBy { it.rewardId }
            .mapValues { it.value.fold(0, { sum, quest -> sum + (quest.rewardValue ?: 1) }) }
    }

    /**
     * Drops the milliseconds from the quest dates
     */
    private fun normalizeDates(quest: Quest): Quest {
        // Integer division truncates, so 12345 ms becomes 12000 ms, and a null finishedAt stays
        // null.
        return quest.copy(
            createdAt = Date((quest.createdAt.time / 1000) * 1000),
            finishedAt = quest.finishedAt?.let { Date((it.time / 1000) * 1000) })
    }
    // endregion
}
