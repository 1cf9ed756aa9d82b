/*
 * Fans one tracker call out to many: each method loops over the collection in turn, and an empty
 * collection makes every call do nothing.
 */
package com.dravalin.share.api.tracking

import android.app.Activity

/**
 * Forwards every call to each of the trackers, in the collection's order.
 */
open class BaseCompositeTracker(private val trackers: Collection<EventTracker>) : EventTracker {

    override fun trackEvent(event: Event) = trackers.forEach { it.trackEvent(event) }

    override fun trackScreen(activity: Activity, screenName: String, extra: String?) =
        trackers.forEach { it.trackScreen(activity, screenName, extra) }

    override fun setUserId(id: String) = trackers.forEach { it.setUserId(id) }

    override fun logException(ex: Throwable) = trackers.forEach { it.logException(ex) }
}
