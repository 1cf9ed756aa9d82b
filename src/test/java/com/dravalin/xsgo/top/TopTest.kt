/*
 * Tests the Top screen after sign-in: the pager's three period pages with the countdown and the
 * user's position, the error state and retry when the server fails, the TopRepository cache that
 * is bypassed once a giveaway has ended, and the text helpers of TopFragmentPage. The UI tests go
 * through tabs and waitUntil. The repository and database steps use the app's UI Toothpick scope
 * and run through onIo, because Room rejects main-thread queries. Several tests first wait for
 * stored tops: the shell loads them at sign-in, and that load would otherwise race with the test's
 * own.
 */
package com.dravalin.xsgo.top

import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dravalin.xsgo.api.model.top.GiveawayDetails
import com.dravalin.xsgo.api.model.top.Top
import com.dravalin.xsgo.api.model.top.TopUser
import com.dravalin.xsgo.db.AppDb
import com.dravalin.xsgo.di.scopes.AppUIScope
import com.dravalin.xsgo.di.scopes.RootScope
import com.dravalin.xsgo.mvp.reps.top.TopRepository
import com.dravalin.xsgo.mvp.top.TopFragmentPage
import com.dravalin.xsgo.support.AppTest
import com.dravalin.xsgo.support.onIo
import com.dravalin.xsgo.support.shownTexts
import com.dravalin.xsgo.support.signIn
import com.firelandstudio.xcases.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import toothpick.Toothpick
import java.util.Date

/** J11: the Top screen (leaderboards and giveaways per period) and the rules it rests on. */
class TopTest : AppTest() {

    /**
     * A getter, so each use opens the scopes of the current test; endProcess resets Toothpick
     * between tests.
     */
    private val appScope get() = Toothpick.openScopes(RootScope::class.java, AppUIScope::class.java)

    @Test
    fun topShowsPagesPerPeriodWithCountdownAndCurrentUser() {
        val user = signIn("top-user")
        tab(R.id.nav_top)
        val pager = current.findViewById<ViewPager>(R.id.pager)
        // The adapter is null until the tops load, which counts as 0 pages.
        waitUntil { (pager.adapter?.count ?: 0) == 3 }
        assertEquals(listOf("Daily", "Weekly", "Monthly"), (0..2).map { pager.adapter!!.getPageTitle(it).toString() })

        waitUntil { texts().any { it.startsWith("Your position") } }
        // The first page's own texts (the pager also holds the next page).
        val daily = (pager.adapter as FragmentStatePagerAdapter).getItem(0).view!!
        val page = daily.findViewById<RecyclerView>(R.id.users_list)
        val shown = daily.shownTexts()
        // The new user has opened no case: unranked, below the ranked players after the divider.
        val ranked = page.adapter!!.itemCount - 2
        assertTrue(shown.toString(), shown.containsAll(listOf("Next giveaway in", "Giveaway every day among $ranked players",
                "Your position: ${ranked + 1}")))
        // The countdown to the next UTC midnight, the daily draw.
        val day = DateUtils.DAY_IN_MILLIS
        // Integer division gives the whole days since the epoch, and (days + 1) * day is the next
        // UTC midnight. At 23:59:30 UTC, 30 seconds are left.
        val left = ((System.currentTimeMillis() / day + 1) * day - System.currentTimeMillis()) / 1000
        // The countdown is shown as h:mm:ss, or as mm:ss with two-digit minutes.
        val countdown = shown.first { it.matches(Regex("""\d+:\d\d:\d\d|\d\d:\d\d""")) }
        // Folds the parts into seconds: "1:02:03" becomes ((0·60+1)·60+2)·60+3 = 3723.
        val seconds = countdown.split(':').fold(0L) { s, part -> s * 60 + part.toLong() }
        // Five seconds of slack cover the time between the label being drawn and this check.
        assertTrue("$countdown vs $left s", Math.abs(seconds - left) <= 5)
        // The user is marked once, in the list; the previous winner (yesterday's best, the bot
        // Alex) shows above the list as well as in it.
        // Last name first, then the first name's initial: the server names the user "Player <id>".
        assertEquals(shown.toString(), 1, shown.count { it == "$user P. (you)" })
        assertEquals(shown.toString(), 2, shown.count { it == "Alex" })
    }

    @Test
    fun aFailedLoadShowsTheErrorAndRetryLoadsThePages() {
        signIn("top-user")
        // Nothing stored (the shell's badge stores the tops at sign-in): the screen's first load
        // and its updater's first round go to the server, and both fail.
        waitUntil { storedTops() > 0 }
        val db = appScope.getInstance(AppDb::class.java)
        onIo { db.topDao().deleteAll() }
        // The next two requests fail with status 500. With the table empty, both the screen's load
        // and its updater's first round reach the server.
        server.failNext(2, 500)
        tab(R.id.nav_top)
        waitUntil { "Server error" in texts() }
        val pager = current.findViewById<ViewPager>(R.id.pager)
        assertEquals(0, pager.adapter?.count ?: 0)
        // single() also asserts that exactly one visible view carries the retry text.
        val retry = current.window.decorView.findTexts(current.getString(R.string.top_retry)).single()
        retry.performClick()
        // Retry succeeds because only two failures were queued; the pager reaching 3 pages and the
        // error text going show the reload.
        waitUntil { (pager.adapter?.count ?: 0) == 3 && "Server error" !in texts() }
    }

    /**
     * Counts the stored tops on the io scheduler, as Room requires.
     */
    private fun storedTops() = onIo { appScope.getInstance(AppDb::class.java).topDao().getAll().blockingGet() }.size

    /**
     * Collects every visible TextView in the subtree whose text equals the given one exactly.
     */
    private fun View.findTexts(text: String): List<View> = (if (this is TextView && isShown && this.text.toString() == text) listOf(this) else emptyList()) +
            (if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).findTexts(text) } else emptyList())

    @Test
    fun topsAreServedFromTheCacheUntilAGiveawayEnds() {
        signIn("top-user")
        val repo = appScope.getInstance(TopRepository::class.java)
        val db = appScope.getInstance(AppDb::class.java)
        // Counts the GET top requests the server has received so far; the later assertions compare
        // against this count.
        fun gets() = server.requests().count { it == "GET top" }

        fun tops(useCache: Boolean) = onIo { repo.tops(useCache).blockingGet() }
        waitUntil { storedTops() > 0 } // the shell's badge loads them at sign-in
        val first = tops(true)
        val before = gets()
        // An equal result with no new request shows that the second cached call was answered from
        // the database.
        assertEquals(first, tops(true))
        assertEquals("a stored top whose giveaways run is served from the cache", before, gets())

        tops(false)
        assertEquals("a refresh always asks the server", before + 1, gets())

        // The daily giveaway's draw passes.
        onIo {
            val stored = db.topDao().getAll().blockingGet()
            // Only the first stored top changes: its end moves to one second in the past, and the
            // others stay as they were.
            db.topDao().replaceAll(stored.mapIndexed { i, it -> if (i == 0) it.copy(ends = Date(System.currentTimeMillis() - 1000)) else it })
        }
        tops(true)
        assertEquals("once a giveaway has ended the tops are loaded again", before + 2, gets())
    }

    @Test
    fun periodsAreNamedInTheirLargestWholeUnit() {
        val ctx = RuntimeEnvironment.getApplication()
        // Builds a Top with only the period in seconds and a count of 4, the count the texts below
        // report as players.
        fun top(periodSec: Int) = Top(GiveawayDetails(periodSec, Date(), 4, null, null, null), null, emptyList())
        val hour = 3600
        // Names follow the largest whole unit: 48 hours gives "2 days" and 336 gives "2 weeks".
        // 720 and 744 hours (30 and 31 days) both give "Monthly".
        assertEquals(listOf("Hourly", "6 hours", "Daily", "2 days", "Weekly", "2 weeks", "Monthly", "Monthly"),
                listOf(hour, 6 * hour, 24 * hour, 48 * hour, 168 * hour, 336 * hour, 720 * hour, 744 * hour)
                        .map { TopFragmentPage.periodTitle(top(it), ctx) })

        val text = TextView(ctx)
        // A period of one unit drops the number ("every week"), while 3 days keeps it ("every 3
        // days").
        TopFragmentPage.setTimerText(text, top(7 * 24 * hour).giveaway)
        assertEquals("Giveaway every week among 4 players", text.text.toString())
        TopFragmentPage.setTimerText(text, top(3 * 24 * hour).giveaway)
        assertEquals("Giveaway every 3 days among 4 players", text.text.toString())
        TopFragmentPage.setPreviousText(text, top(2 * 168 * hour).giveaway)
        assertEquals("Top players of the last 2 weeks", text.text.toString())
    }

    @Test
    fun aUserWithAnEmptyFirstNameIsShownByTheLastName() {
        // With an empty first name there is no initial, so only the last name is shown.
        assertEquals("Smith", TopFragmentPage.formatUser(TopUser(1, true, false, "", "Smith", null, 1, 0, 0)))
    }
}
