package com.dravalin.xsgo.config

import io.reactivex.r
import io.reactivex.rxkotlin.d
import io.reactivex.v

/**
 * Interval values are in milliseconds, so 30000 is 30 seconds. Each Rx variant reads the plain
 * value once, when its getter is called, and later fetches do not change what it was built from.
 */
interface RemoteConfig {
    fun fetch()

    val userInfoUpdateInterval: Long
    val userInfoUpdateIntervalRx: v<Long>
        get() = d.a(userInfoUpdateInterval)
    val caseTypeCacheLifeTime: Long
    val caseTypeCacheLifeTimeRx: v<Long>
        get() = d.a(caseTypeCacheLifeTime)
    val caseContentUpdateInterval: Long
    val caseContentUpdateIntervalRx: v<Long>
        get() = d.a(caseContentUpdateInterval)
    val prizeUpdateInterval: Long
    val prizeUpdateIntervalRx: v<Long>
        get() = d.a(prizeUpdateInterval)
    val referralUpdateInterval: Int
    val referralUpdateIntervalRx: v<Int>
        get() = d.a(referralUpdateInterval)
    val sendTokenRepeatInterval: Int
    val sendTokenRepeatIntervalRx: v<Int>
        get() = d.a(sendTokenRepeatInterval)
    val topUpdateIntervalFallback: Long
    val topUpdateIntervalFallbackRx: v<Long>
        get() = d.a(topUpdateIntervalFallback)
    /**
     * Unlike the others, this one has no plain counterpart in the interface.
     */
    val isRpsEnabledRx: r<Boolean>
}
