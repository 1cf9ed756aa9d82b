/*
 * Tests the coin-pack store on the Earning screen through the billing client's test hooks. It
 * covers listing after a failed setup, a flow with no purchase, a purchase the server credits, and
 * one the server refuses and the app queues. Each outcome is checked in three places: the server
 * balance, the pending queue in the root-scope BillingService, and what the store still reports as
 * owned. The billing client is reset before and after every test, so no primed or owned purchase
 * carries over.
 */
package com.dravalin.xsgo.earning

import android.app.AlarmManager
import android.content.Context
import android.view.View
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.StartCheckoutEvent
import com.dravalin.iab.billing.IabBillingClient
import com.dravalin.share.iab.validation.BillingService
import com.dravalin.share.iab.validation.PendingPurchase
import com.dravalin.xsgo.di.scopes.RootScope
import com.dravalin.xsgo.services.ValidateService
import com.dravalin.xsgo.login.texts
import com.dravalin.xsgo.shell.settle
import com.dravalin.xsgo.support.AppTest
import com.dravalin.xsgo.support.signIn
import com.firelandstudio.xcases.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import toothpick.Toothpick

/** J15: buying coin packs through the billing stand-in. */
class StoreTest : AppTest() {

    @Before @After
    fun forgetPurchases() = IabBillingClient.reset()

    /**
     * A getter, so every read fetches the queue afresh.
     */
    private val pending get() = Toothpick.openScope(RootScope::class.java).getInstance(BillingService::class.java).getPendingPurchases()

    /**
     * A new client asked what it owns; an empty list means every bought item was consumed.
     */
    private fun owned() = IabBillingClient(RuntimeEnvironment.getApplication(), "key").apply { startSetup { } }.queryPurchases()

    private fun buyFirstPack() {
        // The list fills asynchronously. The first card holds the pack the queued test shows as
        // coinspack70.
        waitUntil { storeList.childCount > 0 }
        storeList.getChildAt(0).performClick()
        settle()
    }

    @Test
    fun packsListedWithPricesAfterTheStoreFailedAndReload() {
        // Set before sign-in, so the store has already failed when the Earning screen first loads.
        System.setProperty("standin.billing", "unavailable")
        signIn("store-list")
        openEarning()
        val error = current.findViewById<View>(R.id.store_error)
        waitUntil { error.isShown }
        // Nothing is listed while the store is failing.
        assertEquals(0, storeList.adapter!!.itemCount)

        System.clearProperty("standin.billing")
        click(R.id.earning_reload)
        // The cards' texts are bound on a later frame than the cards are laid out.
        waitUntil { texts().containsAll(listOf("70", "145", "365", "755", "1925")) }
        // All five cards show the same price, $0.99.
        assertEquals(5, texts().count { it == "$0.99" })
        assertFalse(error.isShown)
    }

    @Test
    fun unpaidPurchaseChangesNothing() {
        val user = signIn("store-unpaid")
        openEarning()
        buyFirstPack()

        // Progress dialogs are ignored; any other dialog still showing fails the test, and the
        // failure message lists each one's class and texts.
        val shownDialogs = ShadowDialog.getShownDialogs().filter { it.isShowing && it !is android.app.ProgressDialog }
        assertTrue(shownDialogs.map { it.javaClass.name + it.texts() }.toString(), shownDialogs.isEmpty())
        // No test purchase was primed, so nothing is credited, queued or owned.
        assertEquals(10f, server.balance(user))
        assertTrue(pending.isEmpty() && owned().isEmpty())
        // The card must become enabled again within 3000 ms.
        waitUntil(3000) { storeList.getChildAt(0).isEnabled }
    }

    @Test
    fun purchaseIsConsumedAndValidated() {
        val user = signIn("store-paid")
        openEarning()
        IabBillingClient.setTestPurchase("paid-token")
        buyFirstPack()

        // 70 coins on top of the starting 10.
        waitUntil { server.balance(user) == 80f }
        // The last checkout analytics event must carry the pack's price and a count of 1; the
        // event's text becomes the failure message.
        val checkout = Answers.recordedEvents().last { it is StartCheckoutEvent }.toString()
        assertTrue(checkout, "totalPrice=0.99" in checkout && "itemCount=1" in checkout)
        assertTrue(owned().isEmpty())
        assertTrue(pending.isEmpty())
        waitUntil { storeList.getChildAt(0).isEnabled }
    }

    @Test
    fun purchaseTheServerHasNotAcceptedIsConsumedAndQueued() {
        val user = signIn("store-queued")
        openEarning()
        IabBillingClient.setTestPurchase("queued-token")
        // Only the next request, the validation, is answered 503, so the pack is not credited.
        server.failNext(1, 503)
        buyFirstPack()

        assertEquals(10f, server.balance(user))
        assertTrue(owned().isEmpty())
        // The purchase is consumed anyway and queued under its SKU and token. An alarm naming
        // ValidateService is scheduled to retry it.
        assertEquals(listOf(PendingPurchase("coinspack70", "queued-token")), pending)
        val alarms = shadowOf(current.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        assertEquals(ValidateService::class.java.name, shadowOf(alarms.peekNextScheduledAlarm()!!.operation).savedIntent.component!!.className)
        // The screen tells the user the purchase is still being processed.
        assertTrue(texts().contains(current.getString(R.string.earning_purchase_processing)))
    }
}
