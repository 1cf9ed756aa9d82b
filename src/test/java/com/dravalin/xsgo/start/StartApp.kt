/*
 * Launches MainActivity and runs the steps listed in the start.actions system property. After the
 * launch and after each step it prints the screen's texts and writes a screenshot. start splits
 * the property into steps. act maps one step's verb to a click, tab, menu item, dialog button or
 * server call, then follows the app for 1.5 s. show prints the activity, the fragment in
 * fragment_container, the visible texts and the message of an open dialog. An empty property
 * produces only the "start" screenshot.
 */
package com.dravalin.xsgo.start

import android.support.v4.app.FragmentActivity
import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import com.dravalin.xsgo.mvp.main.MainActivity
import com.dravalin.xsgo.support.AppTest
import com.firelandstudio.xcases.R
import org.junit.Test
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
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
 * back, wait:<ms>, prizes:<count> (the server gives the signed-in user that many reserved prizes),
 * type:<view id name>:<text>, scroll:<view id name> (to its end), row:<n> (taps row n of the list_view),
 * enemy:<pick>:<pick>… (the RPS opponent's next picks: rock, scissors, paper).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {

    @Test
    fun start() {
        launch(MainActivity::class.java)
        show("start")
        // For example, "google, tab:top,,back" yields the steps google, tab:top and back: entries
        // are trimmed and blank ones dropped.
        val steps = System.getProperty("start.actions", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }
        steps.forEachIndexed { i, step ->
            act(step)
            // Screenshot names number the steps from 1 and turn colons into dashes, so a second
            // step "tab:top" is saved as "2-tab-top".
            show("${i + 1}-" + step.replace(':', '-'))
        }
    }

    private fun act(step: String) {
        // With limit 2, later colons stay in the argument: "type:name:a:b" gives the verb type and
        // the argument "name:a:b". A step with no colon has a null argument.
        val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrNull(1) }
        when (verb) {
            "google" -> {
                // The account is set before the click that reads it. A given argument replaces the
                // default "user,token" pair.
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
            "prizes" -> repeat(arg!!.toInt()) { server.addPrize(server.lastUserId(), 1 + it % 18, "reserved") }
            "type" -> arg!!.split(':', limit = 2).let { (id, text) -> current.findViewById<EditText>(id(id)).setText(text) }
            "scroll" -> current.findViewById<View>(id(arg!!)).let { it.scrollTo(0, (it as ViewGroup).getChildAt(0).height) }
            "row" -> current.findViewById<RecyclerView>(R.id.list_view).findViewHolderForAdapterPosition(arg!!.toInt())!!.itemView.performClick()
            "enemy" -> server.queueEnemyPicks(*arg!!.split(':').toTypedArray())
            "wait" -> waitUntil((arg ?: "1000").toLong() + 1000) { false.also { Thread.sleep(arg?.toLong() ?: 1000) } || true }
            else -> throw IllegalArgumentException("unknown step $step")
        }
        // Lets network answers arrive and be shown.
        val end = System.currentTimeMillis() + 1500
        // Runs after every step, including wait, so replies that arrive late are drawn before
        // show().
        while (System.currentTimeMillis() < end) { follow(); Thread.sleep(50) }
    }

    private fun id(name: String) = current.resources.getIdentifier(name, "id", current.packageName)

    private fun show(name: String) {
        val file = screenshot(name)
        // A safe cast: when the foreground activity is not a FragmentActivity, only its class name
        // is printed.
        val screen = (current as? FragmentActivity)?.supportFragmentManager?.findFragmentById(R.id.fragment_container)
        println("== ${current.javaClass.simpleName}${screen?.let { " / " + it.javaClass.simpleName } ?: ""} [$name] -> $file")
        texts().forEach { println("   $it") }
        // Only the latest dialog is looked at, and only while it is showing, so a dismissed dialog
        // is not printed.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.let { println("   [dialog] ${it.text}") }
    }
}
