package com.dravalin.xsgo

import com.firelandstudio.xcases.R

/** Styleable id arrays the custom views read. */
object StyleIds {
    object Styleables {
        /** The app's card styleable: minWidth, minHeight, cardBackgroundColor, cardBorderColor, cardBorderWidth. */
        val CardView: IntArray get() = R.styleable.AppCardView
    }
}
