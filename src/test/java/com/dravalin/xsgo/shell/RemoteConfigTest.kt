/*
 * Checks that the is_rps_enabled remote value turns on the RPS tab. The property is set and
 * RemoteConfig.fetch() runs before sign-in, so the shell builds its navigation with the flag
 * already on. The tab is then removed while it is selected, and the test checks that another tab
 * can still be selected.
 */
package com.dravalin.xsgo.shell

import com.dravalin.xsgo.config.RemoteConfig
import com.dravalin.xsgo.mvp.main.MainActivity
import com.dravalin.xsgo.mvp.rps.RpsFragment
import com.dravalin.xsgo.support.AppTest
import com.dravalin.xsgo.support.shown
import com.dravalin.xsgo.support.signIn
import com.firelandstudio.xcases.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** J25: a value from remote config reaches its user (the RPS tab follows is_rps_enabled). */
class RemoteConfigTest : AppTest() {

    @Test
    fun rpsFlagAddsTheRpsTab() {
        // AppTest clears every property starting with "standin." after each test, so this flag
        // does not reach other tests.
        System.setProperty("standin.remoteconfig.is_rps_enabled", "true")
        uiInstance(RemoteConfig::class.java).fetch()
        signIn()

        tab(R.id.nav_rps)
        assertTrue(shown() is RpsFragment)
        assertTrue(isTabSelected(R.id.nav_rps))

        // The tab can go while it is selected; another tab is then selected as usual.
        (current as MainActivity).setRpsButton(false)
        tab(R.id.nav_play)
        assertTrue(isTabSelected(R.id.nav_play))
    }
}
