/*
 * Lets the app bar collapse and expand with nested scrolling only when the scrolling content
 * overflows the space above the navigation view. Each of the three nested-scroll callbacks hands
 * off to the stock AppBarLayout behavior only when the target is not a ViewGroup or its content is
 * too tall. Otherwise the event is ignored, so short content leaves the app bar fixed.
 */
package com.dravalin.xsgo.mvp.main

import android.content.Context
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.firelandstudio.xcases.R

class SelectiveAppBarLayoutBehavior : AppBarLayout.Behavior {

    constructor() : super()

    /**
     * CoordinatorLayout uses this constructor when the behavior is named in a layout attribute.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onStartNestedScroll(parent: CoordinatorLayout,
                                     child: AppBarLayout,
                                     directTargetChild: View,
                                     target: View,
                                     nestedScrollAxes: Int,
                                     type: Int): Boolean {
        // Returning false means the coordinator doesn't send the later scroll calls for this
        // gesture to this behavior.
        return (target !is ViewGroup || isNavigationBlockingScroll(parent, target))
                && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout,
                                child: AppBarLayout,
                                target: View,
                                dxConsumed: Int,
                                dyConsumed: Int,
                                dxUnconsumed: Int,
                                dyUnconsumed: Int,
                                type: Int) {
        if (target !is ViewGroup || isNavigationBlockingScroll(coordinatorLayout, target)) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
        }
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout,
                                   child: AppBarLayout,
                                   target: View,
                                   dx: Int,
                                   dy: Int,
                                   consumed: IntArray,
                                   type: Int) {
        if (target !is ViewGroup || isNavigationBlockingScroll(coordinatorLayout, target)) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }
    }

    // True when the target's children are taller than the space left above the navigation bar.
    private fun isNavigationBlockingScroll(parent: CoordinatorLayout, scrollTarget: ViewGroup): Boolean {
        // Requires a view with id navigation inside the parent. Without one, findViewById returns
        // null and the cast throws.
        val navigationHeight = (parent.findViewById(R.id.navigation) as View).measuredHeight
        // Sums the children's measured heights. With no children the range is empty and the sum is
        // 0.
        val targetContentHeight = (0..scrollTarget.childCount - 1)
                .map { scrollTarget.getChildAt(it).measuredHeight }
                .sum()
        // For example, a 1000 px target with a 100 px navigation and 950 px of children gives 900
        // < 950, so scrolling is allowed.
        return scrollTarget.measuredHeight - navigationHeight < targetContentHeight
    }
}
