package com.dravalin.xsgo.di

import android.support.v4.app.i
import b.a.a.d
import com.dravalin.share.api.tracking.EventTracker
import com.dravalin.xsgo.mvp.login.LoginNavigator
import com.dravalin.xsgo.mvp.utils.Dialogs
import javax.inject.Inject
import javax.inject.Provider

/**
 * act resolves to the LoginActivity that bindLoginActivityScope binds under i; Dialogs comes from
 * initAppScope.
 */
class LoginNavProvider @Inject constructor(
        private val act: i,
        private val tracker: EventTracker,
        private val dialogs: Dialogs
) : Provider<d> {
    override fun get(): d {
        return createNavigator()
    }

    fun createNavigator(): d {
        return LoginNavigator(act, tracker, dialogs)
    }
}
