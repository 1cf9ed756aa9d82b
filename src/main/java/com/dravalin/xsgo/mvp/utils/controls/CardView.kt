/*
 * Draws a frame layout whose background is a state-list drawable with a gradient shape, giving it
 * a border and fill color that can be set. The init block reads the AppCardView attributes and
 * android:enabled and passes them through the three card properties. Each setter stores the raw
 * value, builds a color state list and pushes it into the current GradientDrawable.
 * drawableStateChanged then applies the colors again on every state change. This only matters
 * below API 21, where a GradientDrawable cannot hold a ColorStateList and the color for the
 * current state is picked by hand.
 */
package com.dravalin.xsgo.mvp.utils.controls

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout

import com.firelandstudio.xcases.R

class CardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.cardViewStyle)
    : FrameLayout(context, attrs, defStyleAttr) {

    private var backgroundColorStateList: ColorStateList? = null
    private var backgroundColor: Int = 0

    private var borderColorStateList: ColorStateList? = null
    private var borderColor: Int = 0
    private var borderWidth: Int = 0

    private fun initAttrs(attrs: AttributeSet?, defStyleAttr: Int) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.AppCardView, defStyleAttr, 0)
        try {
            // Each assignment goes through a property setter, so the drawable is updated while
            // attributes are read, and the background must already be the StateListDrawable that
            // getGradientDrawable expects. A border color of 0 equals the initial borderColor, so
            // the setter skips it and borderColorStateList stays null.
            this.cardBorderColor = array.getColor(R.styleable.AppCardView_cardBorderColor, 0)
            this.cardBorderWidth = array.getDimensionPixelSize(R.styleable.AppCardView_cardBorderWidth, 0)
            this.cardBackgroundColor = array.getColor(R.styleable.AppCardView_cardBackgroundColor, 0)
        } finally {
            array.recycle()
        }

        val enabledAttr = intArrayOf(android.R.attr.enabled)
        val enabledArray = context.obtainStyledAttributes(attrs, enabledAttr, 0, 0)
        try {
            this.isEnabled = enabledArray.getBoolean(0, true)
        } finally {
            enabledArray.recycle()
        }
    }

    /**
     * The setter's JVM name is setBorderColor so that setCardBorderColor below can exist without a
     * clashing signature.
     */
    @set:JvmName("setBorderColor") var cardBorderColor: Int
        get() = borderColor
        set(color) {
            if (borderColor != color) {
                borderColor = color
                borderColorStateList = ThemeColors.getTintedColorStateList(context, color)
                updateBorder(true)
            }
        }

    var cardBorderWidth: Int
        get() = borderWidth
        set(width) {
            borderWidth = width
            updateBorder(true)
        }

    var cardBackgroundColor: Int
        get() = backgroundColor
        set(color) {
            backgroundColor = color
            // A single entry with the empty state set matches every state, so the fill stays the
            // same color whether pressed, disabled or focused.
            backgroundColorStateList = ColorStateList(arrayOf(IntArray(0)), intArrayOf(color))
            updateBackground(true)
        }

    // Read the attributes once the properties above are declared.
    init {
        initAttrs(attrs, defStyleAttr)
    }

    /** Sets cardBorderColor (for callers that use the setter form). */
    fun setCardBorderColor(color: Int) {
        cardBorderColor = color
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        updateBorder(false)
        updateBackground(false)
    }

    private fun updateBorder(forceUpdate: Boolean) {
        // From API 21 the stroke gets the whole state list and the drawable switches colors
        // itself, so only property changes need a new call.
        if (Build.VERSION.SDK_INT >= 21) {
            if (forceUpdate) {
                getGradientDrawable().setStroke(cardBorderWidth, borderColorStateList)
            }
        } else {
            // Before API 21 GradientDrawable takes no ColorStateList,
            // so the color for the current drawable state is applied
            val borderColorStateList = borderColorStateList
            if (borderColorStateList != null) {
                val borderColor = borderColorStateList.getColorForState(background.state, 0)
                getGradientDrawable().setStroke(cardBorderWidth, borderColor)
            }
        }
    }

    private fun updateBackground(forceUpdate: Boolean) {
        if (Build.VERSION.SDK_INT >= 21) {
            if (forceUpdate) {
                getGradientDrawable().setColor(backgroundColorStateList)
            }
        } else {
            val backgroundColor = backgroundColorStateList
            if (backgroundColor != null) {
                val backgroundColor = backgroundColor.getColorForState(background.state, 0)
                getGradientDrawable().setColor(backgroundColor)
            }
        }
    }

    private fun getGradientDrawable(): GradientDrawable {
        // mutate keeps the color changes from reaching other views that share this drawable's
        // state. The casts throw if the background is not a StateListDrawable whose current item
        // is a GradientDrawable.
        return (background.mutate() as StateListDrawable).current as GradientDrawable
    }
}
