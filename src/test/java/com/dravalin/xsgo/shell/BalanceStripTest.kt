/*
 * Tests the balance strip and the user stream behind it. The first test lowers the user-info
 * polling interval in the remote config before sign-in, so that a balance set on the server shows
 * up while the test waits. It then follows the strip's button from Earning to Transactions. The
 * second test checks that the repository hands out the same polled stream while a subscriber
 * remains.
 */
package com.dravalin.xsgo.shell

import android.widget.TextView
import android.view.ViewGroup
import com.dravalin.xsgo.config.RemoteConfig
import com.dravalin.xsgo.mvp.earning.EarningFragment
import com.dravalin.xsgo.mvp.reps.user.UserRepo
import com.dravalin.xsgo.mvp.transactions.TransactionsFragment
import com.dravalin.xsgo.support.AppTest
import com.dravalin.xsgo.support.shown
import com.dravalin.xsgo.support.signIn
import com.firelandstudio.xcases.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** J5: the balance strip shows the server's balance, follows it, and its button opens Earning, then Transactions. */
class BalanceStripTest : AppTest() {

    /**
     * The balance text is the first child of the strip's first child.
     */
    private fun balance() = ((current.findViewById<ViewGroup>(R.id.balance_container).getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text.toString()

    @Test
    fun balanceShowsAndUpdatesAndButtonOpensEarningThenTransactions() {
        System.setProperty("standin.remoteconfig.user_info_update_interval_mis", "300")
        // The interval is set and fetched before signIn, so polling started after sign-in uses it.
        uiInstance(RemoteConfig::class.java).fetch()
        signIn()
        // Sign-in leaves a balance of 10.
        waitUntil { follow(); balance() == "10" }

        // Only the server changes, so the strip can only reach 42 through polling.
        server.setBalance(server.lastUserId(), 42f)
        waitUntil { follow(); balance() == "42" }

        assertEquals(current.getString(R.string.balance_get_coins), balanceButton().text.toString())
        balanceButton().performClick()
        follow()
        assertTrue(shown() is EarningFragment)

        // On Earning the strip turns to its inverted look, whose button opens the history.
        waitUntil { follow(); balanceButton().text.toString() == current.getString(R.string.balance_transactions) }
        balanceButton().performClick()
        follow()
        assertTrue(shown() is TransactionsFragment)
    }

    @Test
    fun polledUserStreamStaysSharedWhileAnySubscriberRemains() {
        signIn("shared-poll")
        val repo = uiInstance(UserRepo::class.java)
        val stream = repo.getCachedUser()
        val staying = stream.test()
        // A second subscriber comes and goes while the first stays.
        stream.test().dispose()
        // The repository still returns the same stream instance while a subscriber remains.
        assertSame(stream, repo.getCachedUser())
        staying.dispose()
    }
}
