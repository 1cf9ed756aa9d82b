/*
 * Tests the invite-friends and enter-referral-code dialogs and the transaction history. Dialogs
 * open through ScreenNavigator and are read back as the fragment tagged "dialog" in MainActivity.
 * Their buttons are found by visible text inside the dialog's window. The referral test makes a
 * second account by posting to the server directly, so that a valid friend's code exists. The
 * history test creates balance changes on the server, then checks paging of 15 and 5, the cached
 * first page topped up with newer changes, and the cached end with no further request.
 */
package com.dravalin.xsgo.referral

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.support.design.widget.TextInputLayout
import android.support.v4.app.DialogFragment
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.dravalin.xsgo.login.storedUser
import com.dravalin.xsgo.login.texts
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator
import com.dravalin.xsgo.mvp.main.MainActivity
import com.dravalin.xsgo.mvp.transactions.TransactionsFragment
import com.dravalin.xsgo.shell.balanceButton
import com.dravalin.xsgo.shell.uiInstance
import com.dravalin.xsgo.shell.settle
import com.dravalin.xsgo.support.AppTest
import com.dravalin.xsgo.support.shown
import com.dravalin.xsgo.support.signIn
import com.firelandstudio.xcases.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** J18 invite friends, J19 enter a referral code (the two dialogs of MainRouter), J20 the transaction history. */
class ReferralTest : AppTest() {

    /**
     * Read from the current activity at each use.
     */
    private val clipboard get() = current.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    private fun openDialog(screen: ScreenNavigator.Screen): DialogFragment {
        // Views bind on the next frame, as on a device (the login roulette that made frames costly is gone).
        ShadowChoreographer.setPaused(false)
        // navigateTo only asks for the screen; follow() makes its activity current before the
        // dialog fragment is looked up.
        uiInstance(ScreenNavigator::class.java).navigateTo(screen)
        follow()
        return (current as MainActivity).supportFragmentManager.findFragmentByTag("dialog") as DialogFragment
    }

    /**
     * single() fails when no view, or more than one view, shows the text, so button texts must be
     * unique in the dialog.
     */
    private fun DialogFragment.button(text: String): View =
            ArrayList<View>().also { dialog.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single()

    @Test
    fun inviteFriendsShowsTheBonusAndCopiesAndSharesTheCode() {
        signIn("inviter")
        // Both !! fail the test if no user is stored or the user has no referral code.
        val code = storedUser()!!.code!!
        val dialog = openDialog(ScreenNavigator.Screen.INVITE_FRIENDS)
        // Send waits for the referral info from the server.
        waitUntil { dialog.button("Send").isEnabled }
        // The dialog's texts in order: bonus text, the user's own code, then the two buttons.
        assertEquals(listOf("Each friend who joins with your link gets you 1 coin and 5% of their income", code, "Copy", "Send"),
                dialog.dialog.texts())

        dialog.button("Copy").performClick()
        // The copy's toast and clipboard write are checked only after pending main-thread work has
        // run.
        idle()
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("Code copied to the clipboard", ShadowToast.getTextOfLatestToast())

        dialog.button("Send").performClick()
        // Sharing leaves the app, so the test waits until follow() has recorded an outgoing
        // intent.
        waitUntil { follow(); outsideIntents.isNotEmpty() }
        val chooser = outsideIntents.single()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent, whose text is exactly the code.
        assertEquals(code, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** Signs a user in straight at the server (as another phone would) and gives its referral code. */
    private fun otherUsersCode(account: String): String {
        // Posts the same form as the app's login, with the account as id_token and a device
        // fingerprint of its own.
        val http = java.net.URL(server.baseUrl() + "users/google_login").openConnection() as java.net.HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.outputStream.use { it.write("id_token=$account&device_fingerprint=other".toByteArray()) }
        // Takes the first "referral_code" value of word characters from the JSON reply; !! fails
        // the test if none is found.
        return Regex("\"referral_code\":\"(\\w+)\"").find(http.inputStream.reader().readText())!!.groupValues[1]
    }

    @Test
    fun enterReferralCodeRefusesBlankAndRefusedCodesAndClosesOnAGoodOne() {
        // The friend is created before the newcomer signs in, so lastUserId below is the newcomer.
        val friendCode = otherUsersCode("friend")
        signIn("newcomer")
        val me = server.lastUserId()
        val before = server.balance(me)
        val dialog = openDialog(ScreenNavigator.Screen.ENTER_REFERRAL_CODE)
        val field = dialog.dialog.findViewById<EditText>(R.id.code)
        // The field's TextInputLayout is two parents up.
        val layout = field.parent.parent as TextInputLayout
        // The title arrives asynchronously, so its first text is empty until then.
        waitUntil { dialog.dialog.texts().first().isNotEmpty() }
        assertEquals("Enter a friend's code and get 1 coin", dialog.dialog.texts().first())
        assertTrue(field.hasFocus())
        // The field has focus and the soft keyboard is shown as the dialog opens.
        assertTrue(shadowOf(current.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).isSoftInputVisible)

        // A blank code is refused before any request.
        field.setText("   ")
        dialog.button("Submit").performClick()
        // The error is set asynchronously.
        waitUntil { layout.error != null }
        assertEquals("Please enter a value.", layout.error.toString())
        // The user's own code goes to the server, which refuses it: its message shows under the field.
        field.setText(storedUser()!!.code)
        dialog.button("Submit").performClick()
        // The test waits for the blank-code error to change, which means the server's answer has
        // arrived.
        waitUntil { layout.error.toString() != "Please enter a value." }
        assertEquals("You cannot enter your own code", layout.error.toString())
        // One request for two submits: the blank one never reached the server.
        assertEquals(1, server.requests().count { it == "POST activate_referral_code" })
        // A refused code keeps the dialog open for another try.
        assertTrue(dialog.dialog.isShowing)

        // A friend's code pasted from the clipboard is taken: the dialog closes, the bonus is credited.
        clipboard.setPrimaryClip(ClipData.newPlainText("code", friendCode))
        dialog.button("Paste").performClick()
        idle()
        // Paste fills the field from the clipboard's first item.
        assertEquals(friendCode, field.text.toString())
        dialog.button("Submit").performClick()
        // The dialog has closed once no fragment is tagged "dialog".
        waitUntil { (current as MainActivity).supportFragmentManager.findFragmentByTag("dialog") == null }
        // The balance must have grown by at least the one-coin bonus.
        assertTrue(server.balance(me) >= before + 1)
        assertFalse(current.isFinishing)
    }

    private fun list() = current.findViewById<RecyclerView>(R.id.items_list)

    /** The shown rows' texts (date, comment, signed amount), top to bottom; the hidden footer gives none. */
    private fun rows(): List<List<String>> {
        // Collects visible TextView texts depth-first; a hidden view adds nothing, nor does
        // anything under it. Rows with no text at all are dropped.
        fun walk(v: View): List<String> = if (!v.isShown) emptyList() else if (v is TextView) listOf(v.text.toString())
                else if (v is ViewGroup) (0 until v.childCount).flatMap { walk(v.getChildAt(it)) } else emptyList()
        return (0 until list().childCount).map { walk(list().getChildAt(it)) }.filter { it.isNotEmpty() }
    }

    private fun transactionRequests() = server.requests().count { it == "GET user_transactions" }

    /**
     * Scrolling the enclosing NestedScrollView to its child's full height reaches the end of the
     * list, which is what asks for the next page.
     */
    private fun scrollToEnd() = (list().parent as NestedScrollView).run { scrollTo(0, getChildAt(0).height) }

    private fun openHistory() {
        // The balance button reads "History" only once the strip has switched to its look on
        // Earning.
        waitUntil { follow(); balanceButton().text.toString() == "History" }
        balanceButton().performClick()
        follow()
        assertTrue(shown() is TransactionsFragment)
    }

    @Test
    fun historyLoadsTwoPagesThenShowsTheCacheToppedUpFromTheServer() {
        signIn("spender")
        // Rows bind on the next frame, as on a device (the login roulette that made frames costly is gone).
        ShadowChoreographer.setPaused(false)
        val me = server.lastUserId()
        // With the welcome bonus, 20 balance changes: a page of 15 and one of 5.
        repeat(19) { server.setBalance(me, 20f + it * (if (it % 2 == 0) 1 else -1)); Thread.sleep(2) }
        // The first press opens Earning, where the button turns into the history button.
        balanceButton().performClick()
        openHistory()
        waitUntil { rows().size == 15 }
        // Newest first: each row's first text is its comment and its last text is its signed
        // amount.
        assertEquals(listOf("Balance adjustment", "+35", "Balance adjustment", "-33"),
                rows().take(2).flatMap { listOf(it.first(), it.last()) })
        // Every row has three texts, and the middle one is not blank.
        assertTrue(rows().all { it.size == 3 && it[1].isNotBlank() })
        scrollToEnd()
        waitUntil { rows().size == 20 }
        assertEquals(listOf("Welcome bonus", "+10"), rows().last().let { listOf(it.first(), it.last()) })
        // Two pages took exactly two requests.
        assertEquals(2, transactionRequests())

        current.onBackPressed()
        follow()
        // Two newer changes: 38 to 500 (+462), then 500 to 400 (-100).
        server.setBalance(me, 500f)
        Thread.sleep(2)
        server.setBalance(me, 400f)
        openHistory()
        // The cached first page, topped up with the server's newer changes.
        waitUntil { rows().size == 17 }
        assertEquals(listOf("-100", "+462", "+35"), rows().take(3).map { it.last() })
        // The rest comes from the cache, down to its end marker, with no request.
        val requests = transactionRequests()
        scrollToEnd()
        // The cache's remaining 5 rows bring the list to 22; after settling, no further row or
        // request appears.
        waitUntil { rows().size == 22 }
        settle(300)
        assertEquals(22, rows().size)
        assertEquals(requests, transactionRequests())

        // The action button opens the feedback link.
        ArrayList<View>().also { current.window.decorView.findViewsWithText(it, "Feedback", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        follow()
        assertEquals(current.getString(R.string.feedback_link), outsideIntents.last().dataString)
    }
}
