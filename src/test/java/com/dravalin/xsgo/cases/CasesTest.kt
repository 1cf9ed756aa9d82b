/*
 * Checks the case list and case opening against a test server that logs every request. Tests mark
 * the request log before an action and count only the entries after that mark. Helpers read each
 * bound row of the case list as texts, and the roulette through PlayFragment's list. Repository
 * calls run on the IO helper and block for their result.
 */
package com.dravalin.xsgo.cases

import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import com.dravalin.share.api.exceptions.server.ServerException
import com.dravalin.xsgo.api.model.cases.CaseItem
import com.dravalin.xsgo.api.model.cases.CaseType
import com.dravalin.xsgo.config.RemoteConfig
import com.dravalin.xsgo.earning.Player
import com.dravalin.xsgo.login.message
import com.dravalin.xsgo.login.shownAlert
import com.dravalin.xsgo.login.storedUser
import com.dravalin.xsgo.mvp.cases.CasesAdapter
import com.dravalin.xsgo.mvp.play.PlayAdapter
import com.dravalin.xsgo.mvp.play.PlayFragment
import com.dravalin.xsgo.mvp.reps.cases.CasesRepo
import com.dravalin.xsgo.mvp.reps.user.UserRepo
import com.dravalin.xsgo.shell.uiInstance
import com.dravalin.xsgo.support.AppTest
import com.dravalin.xsgo.support.onIo
import com.dravalin.xsgo.support.openCases
import com.dravalin.xsgo.support.root
import com.dravalin.xsgo.support.shownTexts
import com.dravalin.xsgo.support.signIn
import com.firelandstudio.xcases.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowChoreographer

/** J6 the case list and J7 opening a case, with the cache, funds/keys and server-error rules. */
class CasesTest : AppTest() {

    @Test
    fun listComesFromTheServerThenFromTheCacheAndShowsKeysLive() {
        // The user exists at the server with two Silver keys before signing in on this phone.
        Player(server.baseUrl(), "j6")
        // lastUserId is the user that Player just registered, so the keys belong to the account
        // that signs in next.
        server.setKeys(server.lastUserId(), "silver", 2)
        val before = server.requests().size
        signIn("j6")
        // Rows that are not yet bound are dropped, and a bound row can still be empty, so the wait
        // needs three rows that all have text.
        waitUntil { rows().size == 3 && rows().none { it.isEmpty() } }
        // Only Silver shows a third text, its key count of 2, because the other cases have no
        // keys.
        assertEquals(listOf(listOf("Bronze case", "1"), listOf("Silver case", "5", "2"), listOf("Gold case", "25")), rows())

        val cached = onIo { repo().getCases(true).blockingGet() }
        assertEquals(2, cached.single { it.caseType == "silver" }.keysCount)
        // The screen load plus the cached read cost exactly one list request.
        assertEquals(1, server.requests().drop(before).count { it == "GET cases/list_types" })

        onIo { repo().addKeys("silver", -1) }
        // The row follows the stored key count, 2 - 1 = 1.
        waitUntil { rows()[1] == listOf("Silver case", "5", "1") }
    }

    @Test
    fun cacheServesOnlyWhileYoungerThanItsLifetime() {
        val before = server.requests().size
        fun lists() = server.requests().drop(before).count { it == "GET cases/list_types" }
        signIn("age")
        waitUntil { rows().size == 3 }
        onIo { repo().getCases(true).blockingGet() }
        onIo { repo().getCases(true).blockingGet() }
        // Three loads, the screen's and two cached reads, make one request.
        assertEquals(1, lists())

        // The system property sets a lifetime of 1, which RemoteConfig picks up on fetch. The
        // sleep then makes the cache older than that lifetime, so the next read goes to the
        // server.
        System.setProperty("standin.remoteconfig.case_type_cache_life_time_mis", "1")
        root.getInstance(RemoteConfig::class.java).fetch()
        Thread.sleep(5)
        assertEquals(3, onIo { repo().getCases(true).blockingGet() }.size)
        assertEquals(2, lists())
    }

    @Test
    fun openingWithEnoughCoinsShowsTheWonItemAndLowersTheBalance() {
        val user = signIn("j7")
        // A fixed seed makes the server's draw repeat from run to run.
        server.setSeed(7)
        openCases()
        waitUntil { rows().size == 3 }
        tapRow(1)
        // The elvis operator binds tighter than >, so this reads as (count ?: 0) > 0.
        waitUntil { roulette()?.adapter?.itemCount ?: 0 > 0 }
        val coins = server.balance(user)

        // Frames run only while the choreographer is unpaused, so the spin animation can finish.
        // It is paused again afterwards.
        ShadowChoreographer.setPaused(false)
        click(R.id.spin_button)
        // The prefix matches any remaining time from 23:50 to 23:59, which allows for the seconds
        // spent spinning.
        waitUntil(30_000) { texts().any { it.startsWith("Your prize is reserved for 23:5") } }
        ShadowChoreographer.setPaused(true)
        // The price of 5 coins, and 3 coins of the daily-top quest the first opening completes.
        assertEquals(coins - 5 + 3, server.balance(user), 0.001f)
        assertEquals(server.balance(user), storedUser()!!.balance, 0.001f)
        // The screen shows coins - 5 + 3 = coins - 2. For example, 10 shows as 8.
        assertTrue(texts().toString(), formatted(coins - 2) in texts())
    }

    @Test
    fun fundsAndKeysAreCheckedBeforeTheServer() {
        val user = signIn("funds")
        waitUntil { rows().size == 3 }
        server.setKeys(user, "bronze", 1)
        val types = onIo { repo().getCases(false).blockingGet() }
        fun case(type: String): CaseType = types.single { it.caseType == type }
        val before = server.requests().size
        // Counts only the open requests sent after the mark.
        fun opens() = server.requests().drop(before).count { it == "POST cases/open" }

        // 10 coins, no key: the 25-coin Gold case is refused here, the 5-coin Silver one is not.
        val refused = onIo { repo().openCase(case("gold")).ignoreElement().blockingGet()!! }
        // The request count staying at 0 shows that this refusal was made before any request was
        // sent.
        assertEquals("insufficient_funds", (refused as ServerException).code)
        assertEquals(0, opens())
        onIo { repo().openCase(case("silver")).blockingGet() }
        assertEquals(1, opens())
        assertEquals(server.balance(user), storedUser()!!.balance, 0.001f)

        // No coins, one key: the key opens the Bronze case and is taken off the stored count.
        server.setBalance(user, 0f)
        // The refresh brings the zero balance into the stored user, and the wait confirms it
        // before the next open.
        uiInstance(UserRepo::class.java).refresh()
        waitUntil { storedUser()!!.balance == 0f }
        onIo { repo().openCase(case("bronze")).blockingGet() }
        assertEquals(2, opens())
        // The stored Bronze key count drops from 1 to 0.
        assertEquals(0, onIo { repo().getCases(true).blockingGet() }.single { it.caseType == "bronze" }.keysCount)
    }

    @Test
    fun serverRefusalShowsItsErrorAndOnlyOtherErrorsReload() {
        val user = signIn("refused")
        openCases()
        waitUntil { rows().size == 3 }
        tapRow(1)
        waitUntil { roulette()?.adapter?.itemCount ?: 0 > 0 }

        // Only the server's balance is set to 0, so the stored user still has coins, the open
        // reaches the server, and the server refuses it.
        server.setBalance(user, 0f)
        var before = server.requests().size
        click(R.id.spin_button)
        waitUntil { shownAlert() != null }
        assertEquals("Not enough coins", shownAlert()!!.message)
        shownAlert()!!.dismiss()
        // The idle rounds give any reload a chance to happen before the request log is checked.
        repeat(10) { idle() }
        // A refusal leads to exactly one cases request and no reload.
        assertEquals(listOf("POST cases/open"), server.requests().drop(before).filter { "cases/" in it })

        server.setBalance(user, 10f)
        // The next request fails with status 500, which is not a refusal, so an alert is shown and
        // the case is fetched again.
        server.failNext(1, 500)
        before = server.requests().size
        click(R.id.spin_button)
        waitUntil { shownAlert() != null && "GET cases/show" in server.requests().drop(before) }
    }

    @Test
    fun withoutCoinsOrKeysSpinIsOffAndGetCoinsOpensEarning() {
        signIn("poor")
        openCases()
        waitUntil { rows().size == 3 }
        // Row 2 is the 25-coin Gold case, which a new user without keys cannot afford.
        tapRow(2)
        waitUntil { roulette()?.adapter?.itemCount ?: 0 > 0 }
        val play = fragmentView(PlayFragment::class.java.simpleName)!!
        assertFalse(play.findViewById<View>(R.id.spin_button).isEnabled)
        assertTrue(texts().toString(), "Not enough coins? Earn free coins now" in texts())
        play.findViewById<View>(R.id.get_coins_button).performClick()
        // follow runs on every poll, so the switch to the earning screen is picked up.
        waitUntil { follow(); fragmentView("EarningFragment") != null }
    }

    @Test
    fun aRepricedCaseIsMovedNotAddedAgain() {
        // The second argument is the price, and the rest are fixed.
        fun case(type: String, cents: Int) = CaseType(type, cents, "", type, 0, false)
        val adapter = CasesAdapter {}
        adapter.replaceItems(listOf(case("bronze", 100), case("silver", 500), case("gold", 2500)))
        // A list holding only Silver at its new price still leaves three rows: Bronze and Gold
        // stay, and Silver is not added again.
        adapter.replaceItems(listOf(case("silver", 3000)))
        assertEquals(3, adapter.itemCount)
    }

    @Test
    fun rouletteRowsOnScreenShowNewContentOfTheSameSize() {
        signIn("roulette")
        openCases()
        waitUntil { rows().size == 3 }
        tapRow(0)
        // The roulette turns from its twelve placeholders (ids -12..-1) to the case's items.
        val placeholder = CaseItem(-12, "", "", -1f, false, null, null, null)
        // The wait ends once no placeholder is left and the list has laid out children.
        waitUntil { (roulette()?.adapter as? PlayAdapter)?.indexOf(placeholder) == -1 && roulette()!!.childCount > 0 }
        val list = roulette()!!
        val adapter = list.adapter as PlayAdapter
        val changed = mutableListOf<Int>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Collects every position reported as changed, while inserts and removals are not
            // collected.
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { changed += (positionStart until positionStart + itemCount) }
        })

        // The new list has the same size as the old one, with ids from 9001 up to 9000 plus the
        // size.
        adapter.setItems((1..adapter.size).map { CaseItem(9000 + it, "New $it", "", 1f, false, null, null, null) })
        val onScreen = (0 until list.childCount).map { list.getChildAdapterPosition(list.getChildAt(it)) }
        // Every visible child must sit at an adapter position of at least size, and each must have
        // been reported as changed.
        assertTrue("$onScreen vs $changed", onScreen.all { it >= adapter.size } && changed.containsAll(onScreen))
    }

    // ---- helpers -------------------------------------------------------------------------------

    private fun repo() = root.getInstance(CasesRepo::class.java)

    /**
     * Returns the first fragment with this simple class name that has a view, or null. The current
     * activity must be a FragmentActivity.
     */
    private fun fragmentView(name: String): View? = (current as FragmentActivity).supportFragmentManager.fragments
            .firstOrNull { it.javaClass.simpleName == name && it.view != null }?.view

    private fun list(): RecyclerView = fragmentView("CasesFragment")!!.findViewById(R.id.list_view)

    /** Each row's shown texts (name, price, keys when held), in list order. */
    private fun rows(): List<List<String>> = list().let { l ->
        (0 until (l.adapter?.itemCount ?: 0)).mapNotNull { l.findViewHolderForAdapterPosition(it)?.itemView?.shownTexts() }
    }

    /**
     * The row at this position must be bound, or the !! fails.
     */
    private fun tapRow(position: Int) {
        list().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        follow()
    }

    private fun roulette(): RecyclerView? = fragmentView(PlayFragment::class.java.simpleName)?.findViewById(R.id.items_list)

    /**
     * Whole values lose their ".0", so 8f becomes "8" while 7.5f stays "7.5".
     */
    private fun formatted(coins: Float) = if (coins % 1 == 0f) coins.toInt().toString() else coins.toString()
}
