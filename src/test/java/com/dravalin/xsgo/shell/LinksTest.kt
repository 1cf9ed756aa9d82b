/*
 * Tests the links the app opens outside itself: the feedback link from the login screen, the store
 * page and the share chooser. Outgoing intents are read from outsideIntents. With Robolectric's
 * activity check on, an intent no activity resolves makes startActivity throw, which stands for
 * having no browser. The three links should leave exactly three intents behind.
 */
package com.dravalin.xsgo.shell

import android.content.Intent
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator
import com.dravalin.xsgo.mvp.main.MainActivity
import com.dravalin.xsgo.support.AppTest
import com.firelandstudio.xcases.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J26: feedback opens the link in a browser (a toast when there is none), market the store page, share the chooser. */
class LinksTest : AppTest() {

    @Test
    fun feedbackMarketAndShareFireTheirIntents() {
        launch(MainActivity::class.java)
        val link = current.getString(R.string.feedback_link)

        // "Forgot password?" on the login screen opens the feedback link; without a browser a toast names it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        click(R.id.skip_button)
        assertEquals(current.getString(R.string.no_browser_error, link), ShadowToast.getTextOfLatestToast())
        // With checking off, the same click is recorded as a VIEW intent for the link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false)
        click(R.id.skip_button)
        assertEquals(Intent.ACTION_VIEW, outsideIntents.last().action)
        assertEquals(link, outsideIntents.last().dataString)

        val router = uiInstance(ScreenNavigator::class.java)
        router.navigateToMarket()
        follow()
        // The store page is built from the app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + current.packageName, outsideIntents.last().dataString)

        // Shares the code with a clipboard label resource; the check below is for a chooser
        // wrapping a SEND intent with the code as text.
        router.share("CODE42", R.string.invite_friends_dialog_code_buffer_label)
        follow()
        val chooser = outsideIntents.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("CODE42", share.getStringExtra(Intent.EXTRA_TEXT))
        // Exactly three intents: the refused first click added none.
        assertTrue(outsideIntents.size == 3)
    }
}
