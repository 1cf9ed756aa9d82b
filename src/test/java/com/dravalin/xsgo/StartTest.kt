package com.dravalin.xsgo

import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.dravalin.xsgo.mvp.login.LoginActivity
import com.dravalin.xsgo.mvp.main.MainActivity
import com.dravalin.xsgo.support.AppTest
import com.firelandstudio.xcases.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class StartTest : AppTest() {

    @Test
    fun launcherSendsLoggedOutUserToLogin() {
        ShadowLog.stream = System.out
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val next = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)

        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        waitUntil { (login.findViewById<RecyclerView>(R.id.items_list).adapter?.itemCount ?: 0) > 0 }
        val title = login.findViewById<TextView>(R.id.title).text.toString()
        println("TITLE=" + title)
        assertTrue(title.isNotEmpty())
    }
}
