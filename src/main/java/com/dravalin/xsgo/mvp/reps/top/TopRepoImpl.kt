/*
 * Loads the player tops from NetApi and serves the stored copy while it is still current. tops
 * chooses between cachedTops and loadTops, and topsUpdater calls tops again in rounds, waiting
 * between rounds until the nearest giveaway end. The fallback interval always comes from
 * RemoteConfig's reactive value.
 */
package com.dravalin.xsgo.mvp.reps.top

import com.dravalin.xsgo.api.model.top.Top
import com.dravalin.xsgo.api.model.top.net.NetTop
import com.dravalin.xsgo.api.net.NetApi
import com.dravalin.xsgo.config.RemoteConfig
import com.dravalin.xsgo.db.AppDb
import com.dravalin.xsgo.db.converters.toEntity
import com.dravalin.xsgo.db.converters.toNet
import com.dravalin.xsgo.db.dao.TopDao
import com.dravalin.xsgo.db.entities.TopEntity
import com.google.gson.Gson
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * GET top, cached as JSON in the tops table. A stored top is current until its giveaway ends, or,
 * with no giveaway running, for the fallback interval after it was stored.
 */
class TopRepoImpl @Inject constructor(
    private val net: NetApi,
    private val db: AppDb,
    private val gson: Gson,
    private val constants: RemoteConfig
) : TopRepository {

    private val dao: TopDao
        get() = db.topDao()

    /**
     * An empty Maybe from cachedTops, meaning nothing is stored or some row is stale, switches to
     * a network load.
     */
    override fun tops(useCache: Boolean): Single<List<Top>> =
        if (useCache) cachedTops().switchIfEmpty(loadTops()) else loadTops()

    override fun topsUpdater(): Observable<List<Top>> = constants.topUpdateIntervalFallbackRx
        .flatMapObservable { fallback ->
            Observable.defer {
                // Per subscriber: the first round may use the cache, later rounds are refreshes.
                var useCache = true
                var delay = fallback
                // The call is deferred so each round calls tops with the current useCache. An
                // error sets the fallback delay and ends the round empty, so a failed load still
                // completes and repeatWhen schedules the next round.
                Observable.defer { tops(useCache).toObservable() }
                    .doOnNext { delay = refreshDelay(it, fallback) }
                    .doOnError { delay = fallback }
                    .onErrorResumeNext(Observable.empty<List<Top>>())
                    .repeatWhen { rounds ->
                        rounds.concatMap {
                            useCache = false
                            // This is the wait set by the round that just ended; for example, a
                            // giveaway ending 90 000 ms from now gives a 90 s timer.
                            Observable.timer(delay, TimeUnit.MILLISECONDS)
                        }
                    }
            }
        }

    /**
     * The cache is replaced only on success, so a failed network call leaves the old rows in
     * place.
     */
    private fun loadTops(): Single<List<Top>> = net.getTopPlayers()
        .doOnSuccess { list -> dao.replaceAll(list.map { it.toEntity(gson) }) }
        .map { list -> list.map(NetTop::toTop) }

    /**
     * Completes empty when nothing is stored or any stored top is no longer current.
     */
    private fun cachedTops(): Maybe<List<Top>> = dao.getAll()
        .zipWith(constants.topUpdateIntervalFallbackRx) { list, fallback ->
            val now = System.currentTimeMillis()
            // One stale row empties the whole result, so every period is reloaded from the network
            // together.
            if (list.isNotEmpty() && list.all { validUntil(it, fallback) > now }) {
                Maybe.just(list.map { it.toNet(gson).toTop() })
            } else {
                Maybe.empty<List<Top>>()
            }
        }
        .flatMapMaybe { it }

    /**
     * Without a giveaway end, a row stored at 1 000 000 with a 60 000 fallback stays valid until 1
     * 060 000.
     */
    private fun validUntil(entity: TopEntity, fallback: Long): Long =
        entity.ends?.time ?: (entity.updatedAt.time + fallback)

    /**
     * Milliseconds to the nearest giveaway end still ahead, or the fallback when none is.
     */
    private fun refreshDelay(tops: List<Top>, fallback: Long): Long {
        val now = System.currentTimeMillis()
        return tops.mapNotNull { it.giveaway?.endsAt?.time }
            .filter { it > now }
            .minOrNull()
            ?.let { it - now }
            ?: fallback
    }
}
