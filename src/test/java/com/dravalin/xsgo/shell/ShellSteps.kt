/*
 * Extension helpers that read the main screen's state for the shell tests. They reach
 * bottom-navigation tabs through the navigation view's private itemViews map, and read a tab's
 * selection and badge, the visible balance button, the texts of a view tree, and instances from
 * the app's Toothpick UI scope. Each helper reads whatever activity is current, so callers run
 * follow() first.
 */
package com.dravalin.xsgo.shell

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.dravalin.xsgo.di.scopes.AppUIScope
import com.dravalin.xsgo.di.scopes.RootScope
import com.dravalin.xsgo.support.AppTest
import com.firelandstudio.xcases.R
import toothpick.Toothpick

/** Steps the shell's tests share: what the main screen shows. */

/** The bottom navigation's item view for [itemId], or null when the tab is absent. */
fun AppTest.tabView(itemId: Int): View? {
    val navigation = current.findViewById<View>(R.id.navigation)
    // Read by reflection: the navigation view keeps its item views in a private map keyed by menu
    // item id, and an absent id gives null.
    val items = navigation.javaClass.getDeclaredField("itemViews").apply { isAccessible = true }.get(navigation) as Map<*, *>
    return items[itemId] as View?
}

/**
 * Selection is read from the icon's activated state. tabView is asserted non-null, so asking about
 * an absent tab throws.
 */
fun AppTest.isTabSelected(itemId: Int) = tabView(itemId)!!.findViewById<ImageView>(R.id.icon).isActivated

fun AppTest.badge(itemId: Int): TextView = tabView(itemId)!!.findViewById(R.id.badge)

/** The balance strip's button that is shown. */
fun AppTest.balanceButton(): Button =
        (current.findViewById<ViewGroup>(R.id.balance_container).getChildAt(0) as ViewGroup).let { strip ->
            (0 until strip.childCount).map { strip.getChildAt(it) }.first { it is Button && it.isShown } as Button
        }

/** The texts under [view] (a toast's card, a dialog's window). */
fun viewTexts(view: View): List<String> = when {
    view is TextView -> listOf(view.text.toString())
    // Unlike shownTexts, this walk ignores visibility and keeps blank texts, so it also reads a
    // toast view that was never attached to a window.
    view is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Lets [ms] of wall-clock time pass while following the app. */
fun AppTest.settle(ms: Long = 1000) {
    val end = System.currentTimeMillis() + ms
    // The 20 ms pauses give background work time between follow() calls. An ms of 0 returns
    // without following at all.
    while (System.currentTimeMillis() < end) { follow(); Thread.sleep(20) }
}

/** An instance from the app's UI scope (where the router and the repositories live). */
fun <T> uiInstance(cls: Class<T>): T = Toothpick.openScopes(RootScope::class.java, AppUIScope::class.java).getInstance(cls)
