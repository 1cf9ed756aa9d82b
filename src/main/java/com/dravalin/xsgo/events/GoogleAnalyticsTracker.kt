/*
 * Sends events and screen views to Google Analytics only while the configuration enables tracking.
 * User ids and exceptions passed through the interface are ignored.
 */
package com.dravalin.xsgo.events

import android.app.Activity
import android.content.Context
import com.dravalin.share.api.tracking.Event
import com.dravalin.share.api.tracking.EventTracker
import com.dravalin.xsgo.config.AppConfiguration
import com.dravalin.xsgo.di.scopes.ForApp
import com.firelandstudio.xcases.R
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.android.gms.analytics.HitBuilders
import javax.inject.Inject

class GoogleAnalyticsTracker @Inject
constructor(@ForApp private val context: Context, private val config: AppConfiguration) : EventTracker {

    // The tracker is built from R.xml.global_tracker on first use. If tracking stays disabled,
    // GoogleAnalytics is never touched.
    private val tracker: Tracker by lazy {
        GoogleAnalytics.getInstance(context).newTracker(R.xml.global_tracker).apply {
            enableExceptionReporting(true)
        }
    }

    override fun trackEvent(event: Event) {
        if (config.isTrackingEnabled) {
            // Only the category and the name are sent, as the action, so the event's params are
            // dropped.
            tracker.send(HitBuilders.EventBuilder().setCategory(event.category).setAction(event.name).build())
        }
    }

    override fun trackScreen(activity: Activity, screenName: String, extra: String?) {
        if (config.isTrackingEnabled) {
            tracker.apply {
                // The screen name is set on the shared tracker, so it stays in place for the hits
                // that follow.
                setScreenName(screenName)
                send(HitBuilders.ScreenViewBuilder().build())
            }
        }
    }

    override fun setUserId(id: String) {
    }

    override fun logException(ex: Throwable) {
    }

}
