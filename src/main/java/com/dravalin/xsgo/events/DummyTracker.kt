/*
 * Implements the tracker interface with empty methods, so every event, screen, user id and
 * exception passed to it is ignored.
 */
package com.dravalin.xsgo.events

import android.app.Activity
import com.dravalin.share.api.tracking.Event
import com.dravalin.share.api.tracking.EventTracker
import javax.inject.Inject

class DummyTracker @Inject
constructor() : EventTracker {

    override fun trackEvent(event: Event) {}

    override fun trackScreen(activity: Activity, screenName: String, extra: String?) {}

    override fun setUserId(id: String) {}

    override fun logException(ex: Throwable) {}
}
