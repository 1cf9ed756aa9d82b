/*
 * Offers two ways to read the player tops: a single load that may serve the stored copy, and an
 * endless stream that reloads on its own schedule.
 */
package com.dravalin.xsgo.mvp.reps.top

import com.dravalin.xsgo.api.model.top.Top
import io.reactivex.Observable
import io.reactivex.Single

interface TopRepository {
    /**
     * The tops of every period. With useCache true the stored ones are served while still current;
     * false always loads from the network.
     */
    fun tops(useCache: Boolean): Single<List<Top>>

    /**
     * The current tops at once, then again whenever a giveaway ends (or, with none running, after
     * the fallback interval). Load errors are skipped, never emitted.
     */
    fun topsUpdater(): Observable<List<Top>>
}
