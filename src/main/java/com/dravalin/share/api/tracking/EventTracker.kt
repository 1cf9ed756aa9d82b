/*
 * Defines the tracking surface used by billing, ads and the composite tracker. Every alias funnels
 * into trackEvent, trackScreen or logException, so an implementation only ever sees those three.
 */
package com.dravalin.share.api.tracking

import android.app.Activity

/**
 * Analytics and crash reporting. Implementations override the four abstract members; the other
 * names are the same calls under the names the callers use.
 */
interface EventTracker {
    fun trackEvent(event: Event)

    fun trackScreen(activity: Activity, screenName: String, extra: String? = null)

    fun setUserId(id: String)

    fun logException(ex: Throwable)

    fun track(event: Event) = trackEvent(event)

    fun reportEvent(event: Event) = trackEvent(event)

    fun trackError(ex: Throwable) = logException(ex)

    fun reportError(ex: Throwable) = logException(ex)

    fun logError(ex: Throwable) = logException(ex)

    /**
     * Tracks a screen with no extra data.
     */
    fun trackNav(activity: Activity, screenName: String) = trackScreen(activity, screenName, null)
}
