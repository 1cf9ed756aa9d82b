/*
 * A horizontal LinearLayoutManager that runs its smooth scrolls through a
 * RouletteSmoothScrollerBuilder scroller, with the speed chosen by a reverse flag.
 */
package com.dravalin.xsgo.mvp.play

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.dravalin.xsgo.mvp.play.scroll.RouletteSmoothScrollerBuilder

class RouletteLayoutManager(context: Context) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    private var reverse: Boolean = false

    fun setReverse(reverse: Boolean) {
        this.reverse = reverse
    }

    /**
     * Both speeds are 6000 when reverse is set and 250 otherwise. They are read on each
     * smoothScrollToPosition call, so setReverse only affects the next scroll.
     */
    private val scrollSpeed: Float
        get() = if (reverse) 6000f else 250f
    private val flingSpeed: Float
        get() = if (reverse) 6000f else 250f

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // Each call builds a new scroller and starts it toward the requested position.
        RouletteSmoothScrollerBuilder(recyclerView.context)
            .scrollSpeed(scrollSpeed)
            .flingSpeed(flingSpeed)
            .build(2)
            .apply {
                targetPosition = position
                startSmoothScroll(this)
            }
    }

}
