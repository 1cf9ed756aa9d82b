/*
 * Launches MainActivity as a signed-out user and checks that the app moves on to LoginActivity.
 * The test then waits for the list to fill and looks for the login title among the texts on
 * screen.
 */
package com.dravalin.xsgo

import android.support.v7.widget.RecyclerView
import com.dravalin.xsgo.mvp.login.LoginActivity
import com.dravalin.xsgo.mvp.main.MainActivity
import com.dravalin.xsgo.support.AppTest
import com.firelandstudio.xcases.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J0: the app starts through App and its launcher, and a logged-out user lands on the login screen. */
class StartTest : AppTest() {

    @Test
    fun launcherShowsLoginScreenToLoggedOutUser() {
        launch(MainActivity::class.java)

        // The move to LoginActivity must already have happened by the time launch returns.
        assertEquals(LoginActivity::class.java, current.javaClass)
        val roulette = current.findViewById<RecyclerView>(R.id.items_list)
        // A list with no adapter yet counts as 0, so the wait keeps polling instead of failing.
        waitUntil { (roulette.adapter?.itemCount ?: 0) > 0 }
        val shown = texts()
        // If the title is missing, the failure message lists every text that was shown.
        assertTrue(shown.toString(), shown.contains(current.getString(R.string.login_title)))
    }
}
