/*
 * Tests the forced-update prompt. The minimum version code and the latest version name are
 * supplied as Remote Config values through system properties, and a fresh fetch is requested. The
 * prompt must then appear on the login screen and again after signing in. Each time, the shared
 * check makes sure the dialog names the new version, stays up after Back and after Update, and
 * sends exactly one intent to this app's store page.
 */
package com.dravalin.xsgo.login

import android.app.AlertDialog
import com.dravalin.xsgo.config.RemoteConfig
import com.dravalin.xsgo.di.scopes.RootScope
import com.dravalin.xsgo.mvp.login.LoginActivity
import com.dravalin.xsgo.mvp.main.MainActivity
import com.dravalin.xsgo.support.AppTest
import com.dravalin.xsgo.support.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import toothpick.Toothpick

/** J3: when Remote Config requires a newer version, a dialog that cannot be dismissed leads to the store. */
class UpdatePromptTest : AppTest() {

    /** Taps the dialog's Update button: the store page of this app opens. */
    private fun assertUpdateLeadsToStore() {
        val dialog = shownAlert()!!
        assertTrue(dialog.texts().toString(), dialog.texts().any { it.contains("2.0") })
        // Back is ignored: the dialog is still showing afterwards.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        // Cleared, so only the intent sent by this tap is counted.
        outsideIntents.clear()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        follow()
        // Tapping Update leaves the dialog in place.
        assertTrue(dialog.isShowing)
        assertEquals(1, outsideIntents.size)
        // The intent's data ends with the store's details path for this package.
        assertTrue(outsideIntents[0].dataString!!, outsideIntents[0].dataString!!.endsWith("details?id=" + current.packageName))
    }

    @Test
    fun requiredUpdateShowsDialogOnLoginAndMainScreen() {
        System.setProperty("standin.remoteconfig.app_min_version_code", "2")
        System.setProperty("standin.remoteconfig.app_latest_version_name", "2.0")
        // The app fetched its config at start, before the test; it fetches the new values.
        Toothpick.openScope(RootScope::class.java).getInstance(RemoteConfig::class.java).fetch()
        launch(MainActivity::class.java)
        waitUntil { shownAlert() != null }
        // With no session, the prompt shows over the login screen.
        assertEquals(LoginActivity::class.java, current.javaClass)
        assertUpdateLeadsToStore()

        // Dismissed so signIn can use the login screen; the prompt must show again once signed in.
        shownAlert()!!.dismiss()
        signIn()
        waitUntil { shownAlert() != null }
        assertUpdateLeadsToStore()
    }
}
