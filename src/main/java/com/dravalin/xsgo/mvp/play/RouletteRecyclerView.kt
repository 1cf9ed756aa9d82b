/*
 * A RecyclerView that ignores the user's touches while scrollAllowed is false, so drags cannot
 * move the list.
 */
package com.dravalin.xsgo.mvp.play

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent

class RouletteRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                     defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {
    var scrollAllowed = true

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean = if (!scrollAllowed)
        false
    else
        super.onTouchEvent(e)

    /**
     * Returning false here as well keeps the list from taking gestures away from its children, so
     * item views still get their touches.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean = if (!scrollAllowed)
        false
    else
        super.onInterceptTouchEvent(e)
}
