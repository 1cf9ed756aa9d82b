/*
 * Exposes two Single values of RemoteConfig as functions named like their Java getters.
 */
package com.dravalin.xsgo.config

import io.reactivex.Single

// The Rx values under their Java getter names, which Kotlin callers use as functions. They are
// extensions, because members of these names would clash with the getters of the properties.

fun RemoteConfig.getCaseContentUpdateIntervalRx(): Single<Long> = caseContentUpdateIntervalRx

/**
 * Returns the same Single the property holds, adding no caching or subscription of its own.
 */
fun RemoteConfig.getCaseTypeCacheLifeTimeRx(): Single<Long> = caseTypeCacheLifeTimeRx
