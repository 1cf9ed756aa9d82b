/*
 * Lets code wait for the first activity lifecycle event after the call. It registers a one-shot
 * listener on the Application, which removes itself and then passes the activity to the callback.
 * Pausing, stopping, saving state and destroying are ignored.
 */
package com.dravalin.xsgo.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Runs a callback once, on the next activity lifecycle event of the app (an activity created,
 * started or resumed), then stops listening.
 */
object ActivityWatcher {

    fun doOnActivity(app: Application, callback: (Activity) -> Unit) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            private fun seen(activity: Activity) {
                // The listener is removed before the callback runs, so a callback that starts
                // another activity, or throws, never fires a second time.
                app.unregisterActivityLifecycleCallbacks(this)
                callback(activity)
            }

            // Whichever of these three events comes first wins. An activity already resumed before
            // the call is not seen until its next event.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = seen(activity)
            override fun onActivityStarted(activity: Activity) = seen(activity)
            override fun onActivityResumed(activity: Activity) = seen(activity)
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
