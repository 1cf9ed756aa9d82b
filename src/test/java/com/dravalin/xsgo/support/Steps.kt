/*
 * Steps shared by the tests, built on AppTest. They cover signing in through the Google button,
 * reading the fragment MainActivity shows, opening the Cases list, reaching the app's Toothpick
 * root scope, running blocking database work on the RxJava io scheduler, and collecting visible
 * texts. signIn and openCases wait with follow() or waitUntil, so callers can assert as soon as
 * they return.
 */
package com.dravalin.xsgo.support

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dravalin.xsgo.di.scopes.RootScope
import com.dravalin.xsgo.mvp.main.MainActivity
import com.firelandstudio.xcases.R
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import toothpick.Scope
import toothpick.Toothpick

// Steps the tests share.

/**
 * Signs in with the Google button as the stand-in account [account] (from the launcher unless a
 * screen is up) and waits for the main screen's first fragment. Returns the server's id of the user.
 */
fun AppTest.signIn(account: String = "google-user"): Long {
    // The property holds "account,token". For example, "top-user" gives "top-user,top-user-token".
    // It must be set before the click that reads it.
    System.setProperty("standin.google.account", "$account,$account-token")
    if (screens.isEmpty()) launch(MainActivity::class.java)
    click(R.id.login_button)
    // Calling follow() inside the condition carries the sign-in screens the click starts through
    // to MainActivity. shown() stays null until a fragment is placed.
    waitUntil(30_000) { follow(); shown() != null }
    return AppTest.server.lastUserId()
}

/** The fragment in fragment_container of the foreground MainActivity, or null. */
fun AppTest.shown(): Fragment? =
        (screens.lastOrNull()?.get() as? MainActivity)?.supportFragmentManager?.findFragmentById(R.id.fragment_container)

/** Opens the Cases tab of the main screen and waits until it shows the list or an error. */
fun AppTest.openCases() {
    tab(R.id.nav_play)
    waitUntil(20_000) {
        // A missing list counts as 0 children. The wait ends on the first laid-out row or on the
        // retry text, and fails after 20 s otherwise.
        current.findViewById<RecyclerView>(R.id.list_view)?.childCount ?: 0 > 0 || texts().contains(current.getString(R.string.retry))
    }
}

/** The app's root scope (repositories, database, net). */
val root: Scope get() = Toothpick.openScope(RootScope::class.java)

/** Runs [work] off the main thread (Room refuses it), as the app's schedulers do, and waits. */
fun <T : Any> onIo(work: () -> T): T = Single.fromCallable(work).subscribeOn(Schedulers.io()).blockingGet()

/** The texts this view shows, itself and its shown children, top to bottom; blank ones left out. */
fun View.shownTexts(): List<String> = when {
    // isShown also checks the ancestors, so a hidden view drops its whole subtree.
    !isShown -> emptyList()
    this is TextView -> if (text.isNotBlank()) listOf(text.toString()) else emptyList()
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
    else -> emptyList()
}
