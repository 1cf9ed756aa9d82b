/*
 * Tests first sign-in from the login screen. Google goes through the shared signIn helper.
 * Facebook works by setting the account through a system property and pressing its button. The
 * test also covers a cancelled sign-in and a failed one. Success is judged on the stored user: its
 * id must be the last one the server created, and its token must map back to it.
 */
package com.dravalin.xsgo.login

import com.dravalin.xsgo.mvp.login.LoginActivity
import com.dravalin.xsgo.mvp.main.MainActivity
import com.dravalin.xsgo.support.AppTest
import com.dravalin.xsgo.support.signIn
import com.firelandstudio.xcases.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** J1: a new user signs in with Google or Facebook through the stand-ins and the game server. */
class LoginTest : AppTest() {

    /** The user the server signed in is stored, with the session token the server issued. */
    private fun assertSignedIn() {
        val user = storedUser()!!
        assertEquals(server.lastUserId(), user.id)
        // The stored token must resolve to the same user on the server, not merely be present.
        assertEquals(user.id, server.userIdForToken(user.token))
    }

    @Test
    fun googleButtonSignsInToMainScreen() {
        signIn()
        assertSignedIn()
    }

    @Test
    fun facebookButtonSignsInToMainScreen() {
        System.setProperty("standin.facebook.account", "fb-user,fb-token")
        launch(MainActivity::class.java)
        click(R.id.sign_up_button)
        // follow() on each poll moves current to the activity just started.
        waitUntil { follow(); current is MainActivity }
        assertSignedIn()
    }

    /** A cancelled sign-in shows nothing; a failed one shows its error; both stay on login without progress. */
    @Test
    fun cancelledOrFailedSignInStaysOnLoginScreen() {
        launch(MainActivity::class.java)
        // No Google account is configured yet, so this first attempt is the cancelled one.
        click(R.id.login_button)
        assertEquals(LoginActivity::class.java, current.javaClass)
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing ?: false)

        System.setProperty("standin.google.account", "g-user,g-token")
        // The sign-in request is answered 503, which must show the maintenance error.
        server.failNext(1, 503)
        click(R.id.login_button)
        waitUntil { shownAlert() != null }
        assertEquals(current.getString(R.string.error_maintenance), shownAlert()!!.message)
        assertEquals(LoginActivity::class.java, current.javaClass)
        assertNull(storedUser())
        // Only the error alert is showing; no progress dialog is left open.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
    }
}
