package com.dravalin.xsgo.mvp.utils.controls

import android.content.Context
import android.content.res.ColorStateList
import android.support.v4.view.ViewCompat
import android.support.v7.widget.AppCompatButton
import android.util.AttributeSet

import com.firelandstudio.xcases.R

class Button : AppCompatButton {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.buttonStyle) : super(context, attrs, defStyleAttr) {
        // Use the theme accentColor as the control color
        ViewCompat.setBackgroundTintList(this,
                ThemeColors.getControlColorStateList(context, ThemeColors.getThemeColor(context, R.attr.colorAccent)))

        // Default the text color to a stateful alpha color of its current color
        var textColors: ColorStateList? = getTextColors()
        // Only a single, non-stateful text color is replaced. A stateful one is kept, because it
        // may already define its disabled color.
        if (textColors != null) {
            // Make sure it's not stateful before generating the tint list
            if (textColors.isStateful) {
                // Clearing it makes the next check skip the replacement.
                textColors = null
            }

            if (textColors != null) {
                // Use the current text color as the base color
                setTextColor(ThemeColors.getAlphaColorStateList(context, textColors.defaultColor))
            }
        }
    }
}
