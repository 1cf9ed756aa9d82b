package com.dravalin.xsgo.helpers

import io.reactivex.Completable

/**
 * currentTimeMillis is meaningful only after initialization has completed.
 */
interface TimeProvider {
    fun isInitialized(): Boolean
    fun initialize(): Completable
    fun currentTimeMillis(): Long

    /** isInitialized and initialize under the names the app start uses. */
    fun isSynced(): Boolean = isInitialized()
    fun sync(): Completable = initialize()
}
