/*
 * Tests the reboot path of purchase validation. A boot broadcast schedules a wakeup alarm, the
 * alarm starts ValidateService, and the service sends each queued purchase to the server. The
 * queue is the BillingService in the root Toothpick scope, shared by the app and the test, so the
 * test fills it directly before the broadcast. Only the purchase the store actually sold is
 * accepted; the other stays queued.
 */
package com.dravalin.xsgo.earning

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.dravalin.share.iab.validation.BillingService
import com.dravalin.share.iab.validation.PendingPurchase
import com.dravalin.xsgo.di.scopes.RootScope
import com.dravalin.xsgo.services.ValidateService
import com.dravalin.xsgo.support.AppTest
import com.dravalin.xsgo.support.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick

/** J16: purchases left pending are validated in the background after a reboot. */
class PurchaseValidationTest : AppTest() {

    /** The purchase the store sold is credited; a token it did not issue credits nothing and stays pending. */
    @Test
    fun bootSchedulesValidationAndTheServiceDropsTheAcceptedPurchase() {
        val user = signIn("validate-boot")
        val storage = Toothpick.openScope(RootScope::class.java).getInstance(BillingService::class.java)
        // This token is sold by the store before it is queued. The second token is queued without
        // any sale.
        buyAtTheStore("coinspack145", "boot-token")
        storage.addPendingPurchase(PendingPurchase("coinspack145", "boot-token"))
        storage.addPendingPurchase(PendingPurchase("coinspack70", "unissued-token"))

        val app = RuntimeEnvironment.getApplication()
        // Read before the broadcast, so the alarm's delay is measured from the moment of boot.
        val bootedAt = SystemClock.elapsedRealtime()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Lets the boot receiver run and schedule its alarm.
        idle()
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type)
        // 300 s from the boot broadcast, delivered within the 50 ms step of idle().
        assertTrue(alarm.triggerAtTime - bootedAt in 300_000L..300_050L)

        // The alarm goes off: the service it names is started as Android would start it.
        alarms.fireAlarm(alarm)
        val started = shadowOf(app).nextStartedService
        assertEquals(ValidateService::class.java.name, started.component!!.className)
        // The service is built from the intent the alarm started, then created and given a start
        // command with flags 0 and start id 1.
        val service = Robolectric.buildService(ValidateService::class.java, started).create().startCommand(0, 1)
        waitUntil { shadowOf(service.get()).isStoppedBySelf }
        // The service stops only once its work is done.
        assertEquals(listOf(PendingPurchase("coinspack70", "unissued-token")), storage.getPendingPurchases())
        // The 10 starting coins plus the 145 of the accepted pack give 155. The unissued token
        // adds nothing.
        assertEquals(155f, server.balance(user))
        // Ends the service's lifecycle within the test.
        service.destroy()
    }
}
