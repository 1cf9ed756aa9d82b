/*
 * Maps screen keys from the login screen to destinations. "TO_MAIN", the same string the presenter
 * passes to router.showMessage after a successful sign-in, opens MainActivity in a fresh task.
 * Every other key is handled by AppRouter, and no key produces a fragment here.
 */
package com.dravalin.xsgo.mvp.login

import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.dravalin.share.api.tracking.EventTracker
import com.dravalin.xsgo.mvp.base.navigation.AppRouter
import com.dravalin.xsgo.mvp.main.MainActivity
import com.dravalin.xsgo.mvp.main.MainNavData
import com.dravalin.xsgo.mvp.utils.Dialogs

class LoginNavigator(act: FragmentActivity,tracker: EventTracker,dialogs: Dialogs): AppRouter(act, 0, tracker, dialogs) {
    private val activity = act
    companion object {}
    override fun createActivityIntent(screenKey: String?, data: Any?): Intent? {
        when(screenKey) {
            "TO_MAIN" -> return run {
                val intent = Intent(activity, MainActivity::class.java)
                // MainActivity receives a MainNavData under the "INPUT_NAV_DATA" key, built with
                // the two flags shown.
                intent.putExtra("INPUT_NAV_DATA", MainNavData(false, true))
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // CLEAR_TASK together with NEW_TASK empties the task before MainActivity starts,
                // so Back from the main screen cannot return to login.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent
            }
        }
        // Keys not matched above, and a null key, are left to AppRouter.
        return super.createActivityIntent(screenKey, data)
    }
    override fun createFragment(screenKey: String?, data: Any?): Fragment? {
        // Returns null for every key, so this navigator never builds a fragment.
        return null
    }
}
