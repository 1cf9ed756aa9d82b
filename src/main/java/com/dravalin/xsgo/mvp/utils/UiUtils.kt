/*
 * Small view helpers for resolving color resources, showing and hiding the soft keyboard, and
 * coloring parts of a string with ForegroundColorSpan. The coloring functions differ only in how
 * they build a map from substring to resolved color, and all of them end in applySpans. The
 * UiUtils object and the extension functions at the end forward to these top-level functions.
 */
package com.dravalin.xsgo.mvp.utils

import android.app.Activity
import android.content.Context
import android.content.Context.INPUT_METHOD_SERVICE
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import java.util.HashMap

fun getColor(context: Context, @ColorRes color: Int): Int =
        ContextCompat.getColor(context, color)


/**
 * Returns false only when an exception is thrown. With no focused view nothing is hidden, and the
 * result is still true.
 */
fun hideKeyboard(activity: Activity): Boolean =
        try {
                activity.currentFocus?.let {
                        val imm = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(it.windowToken, 0)
                }
                true
        } catch (e: Exception) {
                false
        }

fun showKeyboard(view: View) {
        view.requestFocus()
        // showSoftInput is posted to the view's queue instead of being called now, so it runs
        // after this call returns and after the focus request has been made.
        view.postDelayed({
                val imm = view.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(view, 0)
        }, 0)
}

fun colorSubstrings(ctx: Context,  baseStr: String, @ColorRes color: Int, vararg subs: String): CharSequence {
        // Every substring gets the same color resource id, and repeated substrings collapse into
        // one map key; colorSubstringsMapped then resolves the id.
        return colorSubstringsMapped(ctx, baseStr, HashMap<String, Int>().also {sm ->
                subs.forEach { sm.set(it, color)}
        })
}


/**
 * Map values are color resource ids, and each is resolved to a color int before applySpans sees
 * it.
 */
fun colorSubstringsMapped(ctx: Context,  baseStr: String, subs: Map<String, Int>): CharSequence {
        return applySpans(baseStr, HashMap<String, Int>().also { sm ->
                subs.forEach { sm.set(it.key, getColor(ctx, it.value)) }
        })
}

/**
 * Keys are string resource ids resolved with ctx.getString; if two of them resolve to the same
 * text, only one entry remains.
 */
fun colorSubstringsByResId(ctx: Context, baseStr: String, subs: Map<Int, Int> /*color*/): CharSequence {
        return applySpans(baseStr, HashMap<String, Int>().also { sm ->
                subs.forEach {(s, c) -> sm.set(ctx.getString(s), getColor(ctx, c))}
        })
}

/**
 * Takes an already resolved color int, not a resource id, so no Context is needed.
 */
fun applyColorToSubstrings(baseStr: String, color: Int, vararg subs: String): CharSequence {
        return applySpans(baseStr, HashMap<String, Int>().also { sm ->
                subs.forEach { sm.set(it, color) }
        })
}

/**
 * Colors only the first occurrence of each key, found with indexOf, and throws
 * IllegalArgumentException if any key is absent from baseStr. Example: baseStr "Win 50 coins" with
 * key "50" gives index 4 and a span from 4 up to 6.
 */
fun applySpans(baseStr: String, subs: Map<String, Int>): CharSequence {
        val spannableString = SpannableString(baseStr)

        subs.forEach {
                val index = baseStr.indexOf(it.key)
                if (index == -1)
                        throw IllegalArgumentException("can't find $it in $baseStr")

                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color off any text later inserted at either
                // edge of the span.
                spannableString.setSpan(
                        ForegroundColorSpan(it.value),
                        index,
                        index + it.key.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                       )
        }
        return spannableString
}

/** The helpers above under the object name callers use. */
object UiUtils {
        fun getColor(context: Context, @ColorRes color: Int): Int =
                com.dravalin.xsgo.mvp.utils.getColor(context, color)

        fun getColorCompat(context: Context, @ColorRes color: Int): Int =
                com.dravalin.xsgo.mvp.utils.getColor(context, color)

        fun colorSubstringsByResId(ctx: Context, baseStr: String, subs: Map<Int, Int>): CharSequence =
                com.dravalin.xsgo.mvp.utils.colorSubstringsByResId(ctx, baseStr, subs)

        fun applyColorToSubstrings(baseStr: String, color: Int, vararg subs: String): CharSequence =
                com.dravalin.xsgo.mvp.utils.applyColorToSubstrings(baseStr, color, *subs)
}

fun Context.getColorCompat(@ColorRes color: Int): Int = getColor(this, color)

/** Tints the four compound drawables with the color (ViewBindings.setCompoundDrawablesTint). */
fun TextView.setCompoundDrawablesTint(color: Int) = ViewBindings.setCompoundDrawablesTint(this, color)

/** Loads the image at url into this view with the shape's transformation ("circle"). */
fun ImageView.roundedImage(url: String?, shape: String) = ViewBindings.setImage(this, url, null, null, shape)

/** showKeyboard for this view. */
@JvmName("showKeyboardOn")
fun View.showKeyboard() = com.dravalin.xsgo.mvp.utils.showKeyboard(this)

/** colorSubstrings with this context. */
@JvmName("colorSubstringsIn")
fun Context.colorSubstrings(baseStr: String, @ColorRes color: Int, vararg subs: String): CharSequence =
        com.dravalin.xsgo.mvp.utils.colorSubstrings(this, baseStr, color, *subs)
