/*
 * Defines quest access: a stream of quest changes, a list load that may use a cache, and handling
 * of pushed update data.
 */
package com.dravalin.xsgo.mvp.reps.quests

import com.dravalin.xsgo.api.quest.Quest
import io.reactivex.Flowable
import io.reactivex.Single

interface QuestsRepo {

    val updates: Flowable<Quest>

    fun loadQuests(useCache: Boolean): Single<List<Quest>>

    /**
     * Returns true only when the map held a quest update that parsed.
     */
    fun handleUpdate(data: Map<String, Any>): Boolean

    // The same calls under the names the presenters use.

    fun questsProgress(): Flowable<Quest> = updates

    fun questsProgressUpdates(): Flowable<Quest> = updates

    fun actualQuests(useCache: Boolean): Single<List<Quest>> = loadQuests(useCache)

}
