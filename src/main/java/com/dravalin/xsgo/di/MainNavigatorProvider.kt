/*
 * Builds the main screen's Navigator as a MainRouter, passing the bound MainActivity, the layout
 * id R.id.fragment_container, AppConfiguration, EventTracker and Dialogs. Each get() returns a new
 * MainRouter, but bindMainActivityScope registers this provider with providesSingletonInScope, so
 * Toothpick calls it once per main activity scope and reuses the result.
 */
package com.dravalin.xsgo.di

import ru.terrakok.cicerone.Navigator
import com.dravalin.share.api.tracking.EventTracker
import com.dravalin.xsgo.config.AppConfiguration
import com.dravalin.xsgo.mvp.main.MainActivity
import com.dravalin.xsgo.mvp.main.MainRouter
import com.dravalin.xsgo.mvp.utils.Dialogs
import com.firelandstudio.xcases.R
import javax.inject.Inject
import javax.inject.Provider

class MainNavigatorProvider @Inject constructor(private val act: MainActivity,
                                                private val conf: AppConfiguration,
                                                private val tracker: EventTracker,
                                                private val dialogs: Dialogs
) : Provider<Navigator> {
    override fun get(): Navigator {
        return createMainNavigator()
    }

    fun createMainNavigator(): Navigator {
        return MainRouter(act, R.id.fragment_container, conf, tracker, dialogs)
    }
}
