/*
 * Exposes remotely configured timing values as plain reads and as Singles, plus an RPS switch as
 * an Observable; fetch() asks for fresh values.
 */
package com.dravalin.xsgo.config

import io.reactivex.Observable
import io.reactivex.rxkotlin.toSingle
import io.reactivex.Single

interface RemoteConfig {
    fun fetch()

    val userInfoUpdateInterval: Long
    /**
     * toSingle() wraps the value read when this getter runs, so the Single keeps that value even
     * if a later fetch changes it.
     */
    val userInfoUpdateIntervalRx: Single<Long>
        get() = userInfoUpdateInterval.toSingle()
    val caseTypeCacheLifeTime: Long
    val caseTypeCacheLifeTimeRx: Single<Long>
        get() = caseTypeCacheLifeTime.toSingle()
    val caseContentUpdateInterval: Long
    val caseContentUpdateIntervalRx: Single<Long>
        get() = caseContentUpdateInterval.toSingle()
    val prizeUpdateInterval: Long
    val prizeUpdateIntervalRx: Single<Long>
        get() = prizeUpdateInterval.toSingle()
    val referralUpdateInterval: Int
    val referralUpdateIntervalRx: Single<Int>
        get() = referralUpdateInterval.toSingle()
    val sendTokenRepeatInterval: Int
    val sendTokenRepeatIntervalRx: Single<Int>
        get() = sendTokenRepeatInterval.toSingle()
    val topUpdateIntervalFallback: Long
    val topUpdateIntervalFallbackRx: Single<Long>
        get() = topUpdateIntervalFallback.toSingle()
    /**
     * This is the only stream here and it has no default, so an implementation decides when it
     * emits.
     */
    val isRpsEnabledRx: Observable<Boolean>

    // The same values under the function names the callers use.

    fun referralUpdateIntervalRx(): Single<Int> = referralUpdateIntervalRx

    /**
     * Forwards to sendTokenRepeatIntervalRx despite the different name.
     */
    fun pushTokenResendInterval(): Single<Int> = sendTokenRepeatIntervalRx

    fun isRpsEnabled(): Observable<Boolean> = isRpsEnabledRx
}
