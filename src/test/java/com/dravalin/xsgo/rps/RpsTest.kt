/*
 * Plays rock-paper-scissors on the RPS tab with the remote-config flag switched on before each
 * test. After sign-in, RxJava's computation scheduler is swapped for a TestScheduler, so the app's
 * timers only move when step() advances that clock. Each step also runs the main looper for 150 ms
 * and follows activity starts. waitFor repeats steps under a real-time limit because the server
 * replies on its own threads. RxJavaPlugins is reset after each test so that later tests get real
 * schedulers.
 */
package com.dravalin.xsgo.rps

import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import com.dravalin.xsgo.config.RemoteConfig
import com.dravalin.xsgo.di.scopes.RootScope
import com.dravalin.xsgo.login.shownAlert
import com.dravalin.xsgo.login.storedUser
import com.dravalin.xsgo.mvp.earning.EarningFragment
import com.dravalin.xsgo.mvp.reps.user.UserRepo
import com.dravalin.xsgo.shell.uiInstance
import com.dravalin.xsgo.support.AppTest
import com.dravalin.xsgo.support.signIn
import com.firelandstudio.xcases.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import toothpick.Toothpick
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * J21: rock-paper-scissors for coins on the RPS tab, against the stand-in server. The app's Rx
 * timers (matchmaking wait, the opponent's thinking, the round timer) run on a test clock that
 * each step moves on, so no test waits for them in real time.
 */
class RpsTest : AppTest() {

    /**
     * One test clock per test instance; it only moves in step().
     */
    private val rxTime = TestScheduler()

    @Before
    fun rpsEnabled() {
        System.setProperty("standin.remoteconfig.is_rps_enabled", "true")
        // The remote config is fetched after the property is set, so the RPS flag is on before any
        // screen reads it.
        Toothpick.openScope(RootScope::class.java).getInstance(RemoteConfig::class.java).fetch()
    }

    @After
    fun realRxTime() = RxJavaPlugins.reset()

    /** Signs in as [id] with [coins] and opens the RPS tab, with its scene transitions running. */
    private fun openRps(id: String, coins: Float = 10f) {
        signIn(id)
        // Sign-in leaves 10 coins, so only other amounts are set on the server.
        if (coins != 10f) setCoins(coins)
        ShadowChoreographer.setPaused(false)
        // The handler is installed after sign-in, so sign-in's own computation work runs on real
        // time and only work scheduled from here on runs on the test clock.
        RxJavaPlugins.setComputationSchedulerHandler { rxTime }
        tab(R.id.nav_rps)
        // && binds tighter than ||: the screen is ready when Play shows, or when Get coins shows
        // and no "Your bet" text is left from the scene transition.
        waitFor { shows(R.string.rps_play) || shows(R.string.rps_get_coins) && sceneTexts().none { it.startsWith("Your bet") } }
    }

    private fun setCoins(coins: Float) {
        server.setBalance(server.lastUserId(), coins)
        // The app polls on its own, so the balance is refreshed explicitly and the test waits
        // until the stored user has the new amount.
        uiInstance(UserRepo::class.java).refresh()
        waitFor { storedUser()!!.availableCoins == coins }
    }

    private fun step(ms: Long = 200) {
        rxTime.advanceTimeBy(ms, TimeUnit.MILLISECONDS)
        // Runs main-looper tasks due within the next 150 ms of the looper's clock, for scene
        // transitions and posted UI work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        follow()
    }

    /** Steps until [condition] holds; the server answers in real time, so the limit is real time. */
    private fun waitFor(ms: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            // Every pass advances the Rx clock by 200 ms whatever real time passes, so timers
            // outrun the real-time limit.
            step()
            if (condition()) return
            Thread.sleep(10)
        }
        // The failure message lists what the scene shows.
        throw AssertionError("not shown; the screen shows ${sceneTexts()}")
    }

    /**
     * Lazily walks the visible views under the scene container, depth-first, skipping hidden
     * subtrees.
     */
    private fun views(root: View = current.findViewById(R.id.scene_container)): Sequence<View> = sequence {
        if (root.isShown) {
            yield(root)
            if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
        }
    }

    private fun sceneTexts() = views().filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }.toList()

    private fun shows(text: String) = text in sceneTexts()
    private fun shows(res: Int) = shows(current.getString(res))

    private fun tap(res: Int) {
        // Clicks the first visible TextView with exactly that text; first throws if none is shown.
        views().filterIsInstance<TextView>().first { it.text == current.getString(res) }.performClick()
        follow()
    }

    /**
     * A round is on screen once the choose prompt and the given score both show.
     */
    private fun roundShown(score: String) = shows(R.string.rps_round_choose) && shows(score)

    /**
     * Counts pick requests across every test run on the same server so far.
     */
    private fun picks() = server.requests().count { it.endsWith("/pick") }

    @Test
    fun matchPlayedToItsEndPaysTheWinner() {
        openRps("rps-match")
        // The opponent plays scissors and then rock, so rock and then paper win 2 : 0.
        server.queueEnemyPicks("scissors", "rock")
        tap(R.string.rps_play)
        waitFor { roundShown("0 : 0") }
        click(R.id.rps_rock)
        waitFor { roundShown("1 : 0") }
        click(R.id.rps_paper)
        waitFor { shows(R.string.rps_play_again) }

        assertTrue(sceneTexts().toString(), shows(current.getString(R.string.rps_match_result_win, "Player")))
        assertEquals(15f, server.balance(server.lastUserId()))   // 10 - 5 bet + 10 won
        // The new balance must also reach the screen outside the scene.
        waitFor { "15" in texts() }
        tap(R.string.rps_play_again)
        waitFor { shows(R.string.rps_play) }
    }

    /** Bets run 5…500: with 350 coins 300 is the top one, the middle one chosen; with 4 the screen offers coins. */
    @Test
    fun onlyAffordableBetsAreOfferedAndTooFewCoinsLeadToEarning() {
        openRps("rps-bets", coins = 350f)
        assertTrue(sceneTexts().toString(), shows("Your bet: 200"))
        val seekBar = views().filterIsInstance<SeekBar>().single()
        // The bar's maximum is the top affordable bet, 300 here.
        seekBar.progress = seekBar.max
        step()
        assertTrue(sceneTexts().toString(), shows("Your bet: 300"))

        // 4 coins are below the 5-coin minimum bet, so Play goes and Get coins leads to Earning.
        setCoins(4f)
        waitFor { !shows(R.string.rps_play) }
        tap(R.string.rps_get_coins)
        waitFor { (current as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragment_container) is EarningFragment }
    }

    @Test
    fun roundTimerPicksForTheUserAtTheDeadline() {
        openRps("rps-timer")
        tap(R.string.rps_play)
        waitFor { roundShown("0 : 0") }
        val earlier = picks()   // of the tests before, on the same server
        repeat(20) { step() }   // 4 s of the 10 s the round gives
        // No pick is sent before the deadline.
        assertEquals(earlier, picks())

        // At the deadline, the timer sends exactly one pick for the user.
        waitFor { picks() == earlier + 1 }
        waitFor { shows(R.string.rps_round_choose) || shows(R.string.rps_play_again) }
        // Even after the round resolves, no second pick follows.
        assertEquals(earlier + 1, picks())
    }

    /** The round ran out on the server while the app slept: the pick's "Match already finished" loads the match. */
    @Test
    fun pickOnAFinishedMatchShowsItsResult() {
        openRps("rps-late")
        tap(R.string.rps_play)
        waitFor { roundShown("0 : 0") }
        // Ends the current round on the server, so the app's next pick is refused.
        server.expireRpsRound(server.lastUserId())
        click(R.id.rps_rock)
        waitFor { shows(R.string.rps_play_again) }

        assertTrue(sceneTexts().toString(), shows(current.getString(R.string.rps_match_result_left, "Player")))
        // After the refused pick, the app's last RPS request loads the match info.
        assertTrue(server.requests().last { it.contains("rock_paper_scissors") }.endsWith("/info"))
        // The refusal shows the result and raises no alert.
        assertNull(shownAlert())
    }
}
