/*
 * Provides network-synced time through TrueTimeRx. initialize returns one shared Completable that
 * syncs against an NTP pool, caches to shared preferences and retries up to Int.MAX_VALUE times.
 * isInitialized, currentTimeMillis and now read TrueTimeRx's static state.
 */
package com.dravalin.xsgo.helpers

import android.content.Context
import com.dravalin.xsgo.di.scopes.ForApp
import com.instacart.library.truetime.TrueTimeRx
import io.reactivex.Completable
import java.util.Date
import javax.inject.Inject

class TrueTimeHelper @Inject constructor(
    @ForApp ctx: Context
) : TimeProvider {

    /**
     * Built once and reused by every initialize call.
     */
    private val initLazy = lazy {
        TrueTimeRx.build()
            .withSharedPreferences(ctx)
            .withRetryCount(Int.MAX_VALUE)
            .initializeRx("pool.ntp.org")
            .ignoreElement()
    }

    override fun isInitialized(): Boolean {
        return TrueTimeRx.isInitialized()
    }

    override fun initialize(): Completable {
        return getInitCompletable()
    }

    override fun currentTimeMillis(): Long {
        return now().time
    }

    fun now(): Date {
        return TrueTimeRx.now()
    }

    private fun getInitCompletable(): Completable {
        return initLazy.value
    }
}
