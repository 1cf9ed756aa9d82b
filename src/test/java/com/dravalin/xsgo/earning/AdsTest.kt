/*
 * Tests the two ad-based ways of earning coins: the offerwall and the rewarded video. A failed
 * offerwall load keeps its button disabled until a retry succeeds. An unlocked video past the
 * daily limit asks for confirmation before it shows. Each test signs a fresh account in and reads
 * the coin balance from the server, which shows 10 coins before any reward. System properties are
 * JVM-wide, so the one that makes the offerwall fail is cleared as soon as it has served.
 */
package com.dravalin.xsgo.earning

import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.view.View
import com.dravalin.share.api.ad.AdEvent.AdEventType
import com.dravalin.xsgo.ads.AdapterRegistry
import com.dravalin.xsgo.login.texts
import com.dravalin.xsgo.shell.settle
import com.dravalin.xsgo.shell.uiInstance
import com.dravalin.xsgo.support.AppTest
import com.dravalin.xsgo.support.signIn
import com.firelandstudio.xcases.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** J14: earning coins with the offerwall and the rewarded video. */
class AdsTest : AppTest() {

    @Test
    fun offerwallStatusRetryAndShownAdReportsItsImpression() {
        // Set before sign-in, so the offerwall's first load already fails.
        System.setProperty("standin.ad.ow", "unavailable")
        val user = signIn("ads-offerwall")
        openEarning()
        // The offerwall's status: its load failed, so the button it enables stays off.
        val adButton = current.findViewById<View>(R.id.earning_invite)
        assertFalse(adButton.isEnabled)
        // The failed load may have left a dialog open. It is dismissed so it cannot cover the
        // retry button, and the safe call covers the case where none showed.
        ShadowDialog.getLatestDialog()?.dismiss()

        System.clearProperty("standin.ad.ow")
        // With the property cleared, the retry reloads the offerwall, and the button comes on once
        // that load succeeds.
        click(R.id.earning_retry_ad)
        waitUntil { adButton.isEnabled }

        tab(R.id.nav_main)
        // Completing the offerwall quest credits 1 coin (10 to 11), and the shown ad reports its
        // impression to the server.
        tapQuest("QuestType::CompleteOfferwallTasksQuestType")
        waitUntil { server.balance(user) == 11f }
        assertTrue(server.requests().contains("POST users/offerwall_impression"))
    }

    @Test
    fun videoPastTheDailyLimitAsksFirst() {
        // The account is first created through the HTTP API, so its id is known and the video can
        // be unlocked on the server before the app signs in as the same account.
        Player(server.baseUrl(), "ads-video")
        val user = server.lastUserId()
        server.setVideoUnlocked(user, true)
        signIn("ads-video")
        tab(R.id.nav_main)

        tapQuest("WATCH_AD")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(dialog.texts().toString(), dialog.texts().contains(current.getString(R.string.video_daily_limit_message)))
        // Nothing is credited while the dialog waits: after 300 ms the balance is still the
        // starting 10.
        settle(300)
        assertEquals(10f, server.balance(user))

        // Confirming shows the video, and its reward takes the balance from 10 to 12.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { server.balance(user) == 12f }
    }

    @Test
    fun videoPastTheLimitWithNoScreenToAskOnFailsToShowInsteadOfCrashing() {
        Player(server.baseUrl(), "ads-no-screen")
        server.setVideoUnlocked(server.lastUserId(), true)
        signIn("ads-no-screen")
        // The shell opens on Cases: no screen has attached the video yet.
        val video = uiInstance(AdapterRegistry::class.java).getAdapter(AdapterRegistry.AdPlatform.QUEST)
        // The subscription is made before showing, so the event emitted by the show is recorded;
        // only the last event is checked.
        val events = video.eventSource.test()

        video.showInterstitial()
        assertEquals(AdEventType.SHOW_ERROR, events.values().last().type)
    }
}
