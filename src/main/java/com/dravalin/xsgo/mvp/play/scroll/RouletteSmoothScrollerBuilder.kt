/*
 * Builds a LinearSmoothScroller in which the travel toward a target that is not laid out yet and
 * the final ease onto it have separate speeds. The setters chain in any order. build reads the
 * screen density once and captures both rates, so later setter calls leave scrollers already built
 * unchanged.
 */
package com.dravalin.xsgo.mvp.play.scroll

import android.content.Context
import android.support.v7.widget.LinearSmoothScroller
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * Builds the roulette's smooth scroller. Speeds are milliseconds per inch of scrolling, like
 * LinearSmoothScroller's own 25 ms per inch: the larger, the slower.
 */
class RouletteSmoothScrollerBuilder(private val context: Context) {

    private var scrollSpeed = 25f
    private var flingSpeed = 25f

    /** Speed while the scroller travels toward a target that is not laid out yet. */
    fun scrollSpeed(msPerInch: Float) = apply { scrollSpeed = msPerInch }

    /** Speed of the last, decelerating stretch once the target is on screen. */
    fun flingSpeed(msPerInch: Float) = apply { flingSpeed = msPerInch }

    /**
     * A LinearSmoothScroller with these speeds; decelerationFactor is the factor of the
     * DecelerateInterpolator that eases the last stretch onto the target.
     */
    fun build(decelerationFactor: Int): RecyclerView.SmoothScroller {
        val densityDpi = context.resources.displayMetrics.densityDpi
        // densityDpi is pixels per inch, so this gives milliseconds per pixel: 25 ms per inch at
        // 480 dpi is about 0.052 ms per pixel.
        val scrollMsPerPx = scrollSpeed / densityDpi
        val flingMsPerPx = flingSpeed / densityDpi
        return object : LinearSmoothScroller(context) {

            /**
             * The time is rounded up, so any nonzero move takes at least 1 ms; for example, 1000
             * px at 0.052 ms per pixel gives 53 ms.
             */
            override fun calculateTimeForScrolling(dx: Int): Int =
                Math.ceil((Math.abs(dx) * scrollMsPerPx).toDouble()).toInt()

            // Same ratio as LinearSmoothScroller: a decelerating scroll of dx takes as long as a
            // linear one of dx / 0.3356.
            override fun calculateTimeForDeceleration(dx: Int): Int =
                Math.ceil(Math.abs(dx) * flingMsPerPx / .3356).toInt()

            override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
                val dx = calculateDxToMakeVisible(targetView, horizontalSnapPreference)
                val dy = calculateDyToMakeVisible(targetView, verticalSnapPreference)
                // This is the straight-line distance over both axes. With the rate above, a 300 by
                // 400 px offset is 500 px and gets ceil(26.04 / 0.3356) = 78 ms.
                val distance = Math.sqrt((dx * dx + dy * dy).toDouble()).toInt()
                val time = calculateTimeForDeceleration(distance)
                // A target already in place gives zero distance and zero time, and then no update
                // is made.
                if (time > 0) {
                    action.update(-dx, -dy, time, DecelerateInterpolator(decelerationFactor.toFloat()))
                }
            }
        }
    }
}
