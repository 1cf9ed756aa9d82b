package com.dravalin.xsgo.support

import android.os.Looper
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import stub.server.GameServer

/**
 * Base of the app's Robolectric tests: one stand-in game server per test JVM, the app pointed at
 * it through the api.base_url setting, and a wait that runs the main looper while background work
 * (network on Rx io threads) finishes.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        lateinit var server: GameServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = GameServer()
            server.start(0)
            System.setProperty("api.base_url", server.baseUrl())
        }
    }

    /** The host plays every bundled sound (Robolectric knows no media unless told). */
    @Before
    fun allowSounds() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    /** Runs the main looper until [condition] holds, failing after [timeoutMs]. */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
            Thread.sleep(20)
        }
    }
}
