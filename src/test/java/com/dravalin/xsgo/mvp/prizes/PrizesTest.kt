/*
 * Tests the Prizes tab through its fragment: paging the prize list, sending a reserved prize,
 * retrying a failed one, and entering the trade URL. Prizes are added on the server for the user
 * before the tab opens. The tab's requests are counted from the moment it opens, and rows are
 * found by the texts they show, waiting until they match. The trade URL panel is tested in its own
 * right and is also a required step before a prize can be sent.
 */
package com.dravalin.xsgo.mvp.prizes

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.support.design.widget.TextInputLayout
import android.support.v4.app.FragmentActivity
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dravalin.xsgo.config.RemoteConfig
import com.dravalin.xsgo.di.scopes.RootScope
import com.dravalin.xsgo.mvp.reps.user.UserStorage
import com.dravalin.xsgo.support.AppTest
import com.dravalin.xsgo.support.shownTexts
import com.dravalin.xsgo.support.signIn
import com.firelandstudio.xcases.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import toothpick.Toothpick

/** J8 prizes list, J9 sending a prize to Steam, J10 the trade URL, through the Prizes tab. */
class PrizesTest : AppTest() {

    /**
     * The valid URL used throughout; the trade URL tests compare it exactly after saving.
     */
    private val tradeUrl = "https://steamcommunity.com/tradeoffer/new/?partner=123456789&token=Ab-9_x"

    @Test
    fun listLoadsPagesOf20WithFooterRetryUntilTheEnd() {
        val user = signIn("prizes-j8")
        // 23 accepted prizes, one expired and one reserved make 25: a first page of 20 and a
        // second of 5.
        repeat(23) { server.addPrize(user, 1 + it % 6, "accepted") }
        server.addPrize(user, 3, "expired")
        server.addPrize(user, 17, "reserved")
        openPrizes()
        waitUntil { rows() == 20 }

        // The reserved row shows a reservation text and a Send action, and its rarity mark is
        // coloured by the item's rarity.
        val howl = row("M4A4 | Howl \$900") { it.any { t -> t.startsWith("Reserved for ") } && "Send" in it }
        assertEquals(color(R.color.rarity_contraband), howl.text(current.getString(R.string.prizes_item_rarity_mark)).currentTextColor)

        // The next page request fails, so the footer offers its retry button.
        server.failNext(1, 500)
        scrollToEnd()
        waitUntil { prizes().findViewById<View>(R.id.retry)?.isShown == true }
        prizes().findViewById<View>(R.id.retry).performClick()
        waitUntil { rows() == 25 }
        // An expired prize states when it expired.
        assertTrue(texts().any { it.startsWith("Expired after ") })

        scrollToEnd()
        // Ten idle passes give a further page request every chance to be made.
        repeat(10) { idle() }
        // Exactly three page requests since the tab opened, so reaching the end again asks for
        // nothing more.
        assertEquals(3, requests().count { it == "GET prizes" })
    }

    @Test
    fun reservedPrizeIsSentAndFollowedUntilAccepted() {
        val user = signIn("prizes-j9")
        val prize = server.addPrize(user, 12, "reserved")
        // Sets status polling to every 200 ms; fetch() is needed because the config was read at
        // app start.
        System.setProperty("standin.remoteconfig.prize_update_interval_mis", "200")
        Toothpick.openScope(RootScope::class.java).getInstance(RemoteConfig::class.java).fetch()
        openPrizes()
        // A send needs a saved trade URL.
        saveTradeUrl()
        waitUntil { rows() == 1 }

        tapRow(0)
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message) != null }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        // The dialog counts down from 10:00; the pattern allows for up to ten seconds already
        // passed (09:50 to 09:59).
        assertTrue(message, Regex("within (10:00|09:5\\d) to get AWP \\| Redline").containsMatchIn(message))
        assertTrue("POST prizes/trade" in requests())

        // Waits until polling has shown the prize as accepted; the later check needs at least two
        // status polls.
        row("AWP | Redline \$15") { "Accepted" in it }
        assertEquals(1, rows())
        // The status is read back from the server, not just from the row.
        assertEquals("accepted", server.prizeStatus(prize))
        assertTrue(requests().count { it == "GET prizes/show" } >= 2)
    }

    @Test
    fun failedPrizeIsRetried() {
        val user = signIn("prizes-retry")
        val prize = server.addPrize(user, 9, "user_declined")
        openPrizes()
        saveTradeUrl()
        waitUntil { rows() == 1 }
        // A declined prize offers Send again.
        row("M4A1-S | Basilisk \$2.7") { "Send again" in it }

        tapRow(0)
        // Sending again uses the prize's retry endpoint; the check below confirms no new trade
        // request was made.
        waitUntil { "POST prizes/$prize/retry" in requests() }
        row("M4A1-S | Basilisk \$2.7") { "Sent" in it }
        assertEquals("sended", server.prizeStatus(prize))
        assertFalse("POST prizes/trade" in requests())
    }

    @Test
    fun withoutTradeUrlSendingOpensThePanelWithItsError() {
        val user = signIn("prizes-no-url")
        server.addPrize(user, 5, "reserved")
        openPrizes()
        waitUntil { rows() == 1 }

        tapRow(0)
        // With no trade URL the send is refused locally: the panel opens with its error and no
        // prizes request is made.
        waitUntil { prizes().findViewById<View>(R.id.trade_url_block).isShown }
        assertEquals(current.getString(R.string.prizes_no_trade_url), tradeUrlLayout().error)
        assertFalse(requests().any { it.startsWith("POST prizes") })
    }

    @Test
    fun pastedTradeUrlIsSavedStoredAndShown() {
        signIn("prizes-j10")
        openPrizes()
        // Saving the URL must leave the session token unchanged.
        val token = storage().userInfo!!.authToken
        click(R.id.trade_url_edit)
        waitUntil { prizes().findViewById<View>(R.id.trade_url_block).isShown }
        (current.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip = ClipData.newPlainText("url", tradeUrl)
        click(R.id.trade_url_paste)
        click(R.id.trade_url_save)

        waitUntil { !prizes().findViewById<View>(R.id.trade_url_block).isShown }
        assertEquals(tradeUrl, prizes().findViewById<EditText>(R.id.trade_url_edit).text.toString())
        assertEquals(tradeUrl, storage().userInfo!!.tradeUrl)
        assertEquals(token, storage().userInfo!!.authToken)
    }

    @Test
    fun badFormatAndEmptyTradeUrlAreRefusedLocally() {
        signIn("prizes-bad-url")
        openPrizes()
        click(R.id.trade_url_edit)
        val edit = prizes().findViewById<EditText>(R.id.trade_url_edit)
        // Each bad value is submitted with Enter. The error is reset before the next value, so the
        // wait sees a fresh error.
        for (bad in listOf("https://steamcommunity.com/tradeoffer/new/?partner=4294967296&token=abc", "steam.com/me")) {
            edit.setText(bad)
            edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
            waitUntil { tradeUrlLayout().error == current.getString(R.string.error_invalid_trade_url_format) }
            tradeUrlLayout().error = null
        }
        // An empty value is refused with its own message. No save request is made for any of the
        // three attempts.
        click(R.id.trade_url_clear)
        click(R.id.trade_url_save)
        waitUntil { tradeUrlLayout().error == current.getString(R.string.error_value_is_empty) }
        assertFalse("POST users/set_trade_url" in requests())
    }

    // ---- helpers -------------------------------------------------------------------------------

    private var requestsBefore = 0

    /** The server's requests since the Prizes tab was opened (the server serves all tests of the class). */
    private fun requests() = server.requests().drop(requestsBefore)

    private fun openPrizes() {
        // Marks where this test's requests start, before the tab makes its first one.
        requestsBefore = server.requests().size
        tab(R.id.nav_prizes)
        // Waits until the fragment is attached and has its view, so prizes() can be called.
        waitUntil { (current as FragmentActivity).supportFragmentManager.fragments.any { it is PrizesFragment && it.view != null } }
    }

    /**
     * single() fails unless exactly one PrizesFragment is attached; view!! fails before its view
     * exists.
     */
    private fun prizes(): View = (current as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<PrizesFragment>().single().view!!

    private fun list() = prizes().findViewById<RecyclerView>(R.id.list_view)

    private fun tradeUrlLayout() = prizes().findViewById<TextInputLayout>(R.id.trade_url_layout)

    private fun storage() = Toothpick.openScope(RootScope::class.java).getInstance(UserStorage::class.java)

    /** The prize rows of the list (the footer not counted). */
    private fun rowViews(): List<View> = list().let { l ->
        (0 until (l.adapter?.itemCount ?: 0)).mapNotNull { l.findViewHolderForAdapterPosition(it)?.itemView }
                .filter { it.findViewById<View>(R.id.icon) != null }
    }

    /**
     * Only positions with a laid-out view holder and an icon count; the footer has no icon.
     */
    private fun rows() = rowViews().size

    /** Waits until the row showing [title] shows texts that pass [check]; returns the row. */
    private fun row(title: String, check: (List<String>) -> Boolean = { true }): View {
        // Re-evaluated on every poll, because rows are rebound as the data changes.
        val match = { rowViews().firstOrNull { title in it.shownTexts() && check(it.shownTexts()) } }
        try {
            waitUntil { match() != null }
        } catch (e: AssertionError) {
            // The failure names the row wanted and lists every row's texts.
            throw AssertionError("no row $title as expected in ${rowViews().map { it.shownTexts() }}")
        }
        return match()!!
    }

    private fun tapRow(position: Int) {
        // !! fails if that position has no view holder yet.
        list().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        follow()
    }

    private fun scrollToEnd() {
        val scroll = prizes().findViewById<NestedScrollView>(R.id.root_scroll)
        // Scrolls the outer NestedScrollView to the height of its content, its bottom; the paging
        // tests rely on this to load the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).height)
        idle()
    }

    /** Types the trade URL into the panel and saves it, as the user would. */
    private fun saveTradeUrl() {
        click(R.id.trade_url_edit)
        prizes().findViewById<EditText>(R.id.trade_url_edit).setText(tradeUrl)
        click(R.id.trade_url_save)
        // Done once the URL is stored and the panel has closed.
        waitUntil { storage().userInfo?.tradeUrl == tradeUrl && !prizes().findViewById<View>(R.id.trade_url_block).isShown }
    }

    private fun color(id: Int) = current.resources.getColor(id, null)

    /**
     * The first TextView in this subtree whose text equals the given text; throws
     * NoSuchElementException if there is none.
     */
    private fun View.text(text: String): TextView = allViews(this).filterIsInstance<TextView>().first { it.text.toString() == text }

    /**
     * The view and all its descendants, depth-first.
     */
    private fun allViews(view: View): List<View> = listOf(view) +
            if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()
}
