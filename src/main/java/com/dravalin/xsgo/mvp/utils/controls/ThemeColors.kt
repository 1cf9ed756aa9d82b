/*
 * Resolves colors from the current theme and turns a base color into a four-state ColorStateList
 * for the controls in this package. Every public builder passes through buildColorStateList and
 * differs only in the disabled color. The control variant takes that color from colorButtonNormal,
 * while the alpha and tinted variants scale the base color's alpha by the theme's
 * android:disabledAlpha. Pressed and focused colors are colorControlHighlight laid over the base
 * color.
 */
package com.dravalin.xsgo.mvp.utils.controls

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.support.v4.graphics.ColorUtils
import android.support.v7.content.res.AppCompatResources
import android.util.AttributeSet
import android.util.TypedValue

import com.firelandstudio.xcases.R

/**
 * Resolves theme colors and builds the color state lists used by the custom controls.
 */
object ThemeColors {
    /**
     * A negated attribute matches only when that state is absent, so this set means not enabled.
     */
    private val DISABLED_STATE_SET = intArrayOf(-android.R.attr.state_enabled)
    private val FOCUSED_STATE_SET = intArrayOf(android.R.attr.state_focused)
    private val ACTIVATED_STATE_SET = intArrayOf(android.R.attr.state_activated)
    private val PRESSED_STATE_SET = intArrayOf(android.R.attr.state_pressed)
    private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    private val SELECTED_STATE_SET = intArrayOf(android.R.attr.state_selected)
    private val NOT_PRESSED_OR_FOCUSED_STATE_SET = intArrayOf(
            -android.R.attr.state_pressed, -android.R.attr.state_focused)
    private val EMPTY_STATE_SET = IntArray(0)

    fun getControlColorStateList(context: Context, color: Int): ColorStateList {
        return buildColorStateList(context, color,
                resolveControlColor(context, R.attr.colorButtonNormal))
    }

    fun getAlphaColorStateList(context: Context, color: Int): ColorStateList {
        // Example: an opaque color (alpha 255) with a disabledAlpha of 0.5 gets alpha round(127.5)
        // = 128 when disabled.
        return buildColorStateList(context, color, ColorUtils.setAlphaComponent(color,
                Math.round(Color.alpha(color) * getDisabledAlpha(context))))
    }

    fun getTintedColorStateList(context: Context, color: Int): ColorStateList {
        return buildColorStateList(context, color, ColorUtils.setAlphaComponent(color,
                Math.round(Color.alpha(color) * getDisabledAlpha(context))))
    }

    /**
     * An attribute the theme does not define resolves to 0, which is fully transparent.
     */
    fun getThemeColor(context: Context, attr: Int, defStyle: AttributeSet? = null): Int {
        val typedArray = context.obtainStyledAttributes(defStyle, intArrayOf(attr))
        try {
            return typedArray.getColor(0, 0)
        } finally {
            typedArray.recycle()
        }
    }

    private fun buildColorStateList(context: Context, color: Int, disabledColor: Int): ColorStateList {
        val baseColor = getThemeColor(context, R.attr.colorControlHighlight)
        // ColorStateList returns the color of the first entry whose set matches, so disabled wins
        // over pressed, and the empty set at the end catches every other state.
        val states = arrayOf(DISABLED_STATE_SET, PRESSED_STATE_SET, FOCUSED_STATE_SET, EMPTY_STATE_SET)
        // Compositing lays the highlight over the color: white at alpha 0x33 over opaque black
        // yields 0xFF333333.
        val colors = intArrayOf(
                disabledColor,
                ColorUtils.compositeColors(baseColor, color),
                ColorUtils.compositeColors(baseColor, color),
                color)

        return ColorStateList(states, colors)
    }

    private fun resolveControlColor(context: Context, attr: Int): Int {
        val stateList = resolveColorStateList(context, attr)
        if (stateList != null && stateList.isStateful) {
            // A stateful list already carries a disabled color
            return stateList.getColorForState(DISABLED_STATE_SET, stateList.defaultColor)
        } else {
            // Else, if the attribute is not stateful, just resolve it as an alpha color
            return resolveAlphaColor(context, attr, getDisabledAlpha(context))
        }
    }

    private fun resolveAlphaColor(context: Context, attr: Int, alpha: Float): Int {
        val baseColor = getThemeColor(context, attr)
        val alphaCompositeColor = Math.round(Color.alpha(baseColor) * alpha)
        return ColorUtils.setAlphaComponent(baseColor, alphaCompositeColor)
    }

    private fun resolveColorStateList(context: Context, attr: Int): ColorStateList? {
        val typedArray = context.obtainStyledAttributes(null, intArrayOf(attr))
        try {
            // A referenced resource is loaded through AppCompatResources first; a plain color
            // value, or a resource that yields no list there, falls through to getColorStateList.
            if (typedArray.hasValue(0)) {
                val colorStateListId = typedArray.getResourceId(0, 0)
                if (colorStateListId != 0) {
                    val stateList = AppCompatResources.getColorStateList(context, colorStateListId)
                    if (stateList != null) {
                        return stateList
                    }
                }
            }

            return typedArray.getColorStateList(0)
        } finally {
            typedArray.recycle()
        }
    }

    private fun getDisabledAlpha(context: Context): Float {
        val outValue = TypedValue()
        // Passing true follows references, so the float is read from the final resolved value.
        context.theme.resolveAttribute(android.R.attr.disabledAlpha, outValue, true)
        return outValue.float
    }

}
