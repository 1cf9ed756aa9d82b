/*
 * Exposes one EventTracker per scope: a CompositeTracker built from the user storage and the
 * Crashlytics and Google Analytics trackers.
 */
package com.dravalin.xsgo.di.root

import com.dravalin.share.api.events.EventTracker
import com.dravalin.xsgo.events.CompositeTracker
import com.dravalin.xsgo.events.CrashlyticsTracker
import com.dravalin.xsgo.events.GoogleAnalyticsTracker
import com.dravalin.xsgo.mvp.reps.user.UserStorage
import javax.inject.Inject
import javax.inject.Provider
import toothpick.config.Module

class EventModule : Module() {

    init {
        // The scope resolves the provider's UserStorage and tracker dependencies when it creates
        // the provider, and the singleton binding keeps one composite.
        bind(EventTracker::class.java).toProvider(TrackerProvider::class.java).providesSingletonInScope()
    }

    class TrackerProvider @Inject constructor(
        private val userStorage: UserStorage,
        private val crash: CrashlyticsTracker,
        private val googleAnalytics: GoogleAnalyticsTracker
    ) : Provider<EventTracker> {

        override fun get(): EventTracker = CompositeTracker(
            userStorage, listOf(crash, googleAnalytics)
        )
    }
}
