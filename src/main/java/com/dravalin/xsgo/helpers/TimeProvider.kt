package com.dravalin.xsgo.helpers

import io.reactivex.Completable

/**
 * currentTimeMillis is meaningful only after initialization has completed.
 */
interface TimeProvider {
    fun isInitialized(): Boolean
    fun initialize(): Completable
    fun currentTimeMillis(): Long
}
