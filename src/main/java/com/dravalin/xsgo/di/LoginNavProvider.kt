/*
 * Builds the login screen's Navigator. Each get() creates a new LoginNavigator from the injected
 * activity, EventTracker and Dialogs, and bindLoginActivityScope's providesSingletonInScope makes
 * Toothpick call it once per login activity scope.
 */
package com.dravalin.xsgo.di

import android.support.v4.app.FragmentActivity
import ru.terrakok.cicerone.Navigator
import com.dravalin.share.api.tracking.EventTracker
import com.dravalin.xsgo.mvp.login.LoginNavigator
import com.dravalin.xsgo.mvp.utils.Dialogs
import javax.inject.Inject
import javax.inject.Provider

/**
 * act is the LoginActivity, bound under FragmentActivity by bindLoginActivityScope; Dialogs comes from
 * initAppScope.
 */
class LoginNavProvider @Inject constructor(
        private val act: FragmentActivity,
        private val tracker: EventTracker,
        private val dialogs: Dialogs
) : Provider<Navigator> {
    override fun get(): Navigator {
        return createNavigator()
    }

    fun createNavigator(): Navigator {
        return LoginNavigator(act, tracker, dialogs)
    }
}
