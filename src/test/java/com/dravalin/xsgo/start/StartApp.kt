package com.dravalin.xsgo.start

import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import com.dravalin.xsgo.mvp.main.MainActivity
import com.dravalin.xsgo.support.AppTest
import com.firelandstudio.xcases.R
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/**
 * The README's start: runs the app from its launcher under Robolectric against the stand-in game
 * server, then performs the steps given in -Dstart.actions (comma separated), printing the texts of
 * the screen and saving a screenshot under target/screens/ after each step.
 *
 * Steps: google | facebook (sign in through the stand-in), tab:main|play|top|prizes|rps,
 * click:<view id name>, menu:<item id name> (of the open popup menu), ok (the open dialog's OK),
 * back, wait:<ms>.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {

    @Test
    fun start() {
        launch(MainActivity::class.java)
        show("start")
        val steps = System.getProperty("start.actions", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }
        steps.forEachIndexed { i, step ->
            act(step)
            show("${i + 1}-" + step.replace(':', '-'))
        }
    }

    private fun act(step: String) {
        val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrNull(1) }
        when (verb) {
            "google" -> {
                System.setProperty("standin.google.account", arg ?: "start-google-user,start-google-token")
                click(R.id.login_button)
            }
            "facebook" -> {
                System.setProperty("standin.facebook.account", arg ?: "start-facebook-user,start-facebook-token")
                click(R.id.sign_up_button)
            }
            "tab" -> tab(current.resources.getIdentifier("nav_$arg", "id", current.packageName))
            "click" -> click(current.resources.getIdentifier(arg, "id", current.packageName))
            "menu" -> ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.findItem(current.resources.getIdentifier(arg, "id", current.packageName))) }
            "ok" -> (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            "back" -> { current.onBackPressed(); follow() }
            "wait" -> waitUntil((arg ?: "1000").toLong() + 1000) { false.also { Thread.sleep(arg?.toLong() ?: 1000) } || true }
            else -> throw IllegalArgumentException("unknown step $step")
        }
        // Lets network answers arrive and be shown.
        val end = System.currentTimeMillis() + 1500
        while (System.currentTimeMillis() < end) { follow(); Thread.sleep(50) }
    }

    private fun show(name: String) {
        val file = screenshot(name)
        println("== ${current.javaClass.simpleName} [$name] -> $file")
        texts().forEach { println("   $it") }
    }
}
