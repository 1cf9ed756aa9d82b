/*
 * Readers of app state shared by the tests. One returns the stored user from the root Toothpick
 * scope. The others show which dialogs are up and what they display, using Robolectric's record of
 * shown dialogs and a walk of a dialog's view tree.
 */
package com.dravalin.xsgo.login

import android.app.Dialog
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dravalin.xsgo.api.model.user.UserInfo
import com.dravalin.xsgo.di.scopes.RootScope
import com.dravalin.xsgo.mvp.reps.user.UserStorage
import org.robolectric.shadows.ShadowDialog
import toothpick.Toothpick

/** The user the app has stored, null when signed out. */
fun storedUser(): UserInfo? = Toothpick.openScope(RootScope::class.java).getInstance(UserStorage::class.java).userInfo

/** The alert dialog in front (error, notice or update prompt), null when none shows. */
fun shownAlert(): AlertDialog? = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }

/** The texts a dialog shows. */
fun Dialog.texts(): List<String> {
    // Depth-first, parent before children. Only shown TextViews count, so hidden parts of the
    // layout are left out; buttons are TextViews, so their labels are included.
    fun walk(v: View): List<String> = (if (v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { walk(v.getChildAt(it)) } else emptyList())
    // window!! fails if the dialog has no window.
    return walk(window!!.decorView)
}

/** The message an AlertDialog shows. */
val Dialog.message: String? get() = findViewById<TextView>(android.R.id.message)?.text?.toString()
