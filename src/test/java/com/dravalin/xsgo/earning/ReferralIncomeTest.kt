/*
 * Tests that the Earning screen's referral block updates while it is open. A second player, acting
 * only over the HTTP API, enters the code the screen shows and then buys a pack. The screen picks
 * up the new count and income on its next poll. The short poll interval is read at app start, so
 * it is set once for the whole class, before any test runs.
 */
package com.dravalin.xsgo.earning

import android.widget.TextView
import com.dravalin.xsgo.support.AppTest
import com.dravalin.xsgo.support.signIn
import com.firelandstudio.xcases.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test

/** J17: the Earning screen shows the referral code, the friends it brought and the income from them. */
class ReferralIncomeTest : AppTest() {

    companion object {
        /** Referral info is polled every 300 ms instead of every minute (read at app start). */
        @BeforeClass @JvmStatic
        fun pollOften() {
            // Never cleared here, so the property stays set for the rest of the JVM.
            System.setProperty("standin.remoteconfig.referral_update_interval_mis", "300")
        }
    }

    /**
     * The view comes from the current screen; if it is missing, reading its text throws a
     * NullPointerException.
     */
    private fun shown(id: Int) = current.findViewById<TextView>(id).text.toString()

    @Test
    fun codeInvitedCountAndIncomeShown() {
        signIn("referrer")
        openEarning()
        assertEquals("0 friends invited", shown(R.id.earning_invited))
        assertEquals("0 coins earned from friends", shown(R.id.earning_income))

        // A friend enters the code shown and buys a pack of 365 coins: 5% of it is the referrer's.
        val friend = Player(server.baseUrl(), "referred-friend")
        friend.call("activate_referral_code", params = *arrayOf("code" to shown(R.id.earning_code)))
        // The purchase goes through this app's billing client, but it is validated on the server
        // under the friend's session.
        buyAtTheStore("coinspack365", "friend-token")
        friend.call("inapp/validate_android_purchase", params = *arrayOf("sku" to "coinspack365", "purchase_token" to "friend-token"))

        waitUntil { shown(R.id.earning_invited) == "1 friend invited" }
        // 5% of 365 is 18.25, which is shown as 18.
        assertEquals("18 coins earned from friends", shown(R.id.earning_income))
    }
}
