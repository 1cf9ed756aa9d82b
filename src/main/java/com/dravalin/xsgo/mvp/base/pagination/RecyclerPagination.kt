package com.dravalin.xsgo.mvp.base.pagination

import android.graphics.Rect
import android.support.annotation.DimenRes
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.firelandstudio.xcases.R

/**
 * Function used to bind a RecyclerView placed inside a NestedScrollView with Paginated data source implementation
 * @param delegate the pagination loader that handles data querying
 * @param adptr adapter that will be set for the recycler view
 * @param [layoutManager] Layout manager that will be used. By default LinearLayoutManager is used.
 * @param [horizontalMargin] horizontal margin for each list item
 * @param [verticalMargin] vertical margin for each list item
 * @param [marginTop] top padding of the list above its first item (0: none)
 * @throws IllegalArgumentException if no NestedScrollView parent is found
 */
internal fun <T> RecyclerView.attach(
        delegate: PaginationLoader<T>,
        adptr: PaginateAdapter<T>,
        layoutManager: RecyclerView.LayoutManager? = null,
        @DimenRes horizontalMargin: Int = R.dimen.list_item_margin_horizontal,
        @DimenRes marginTop: Int = 0,
        @DimenRes verticalMargin: Int = R.dimen.list_item_margin_vertical) {
    // Walks up the ancestors until the first NestedScrollView; the search stops with an exception
    // once the view hierarchy runs out of parents.
    var parent = this.parent
    while (parent != null) {
        if (parent is NestedScrollView) {
            // This replaces any scroll listener already set on that NestedScrollView.
            parent.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
                /**Threshold is used to trigger pagination
                 * it defines how many pixels left before end to trigger pagination action
                 **/
                private val threshold = 300
                /**Last height that observed in scroll callback**/
                private var lastHeight = -1

                override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                    val currentScrollY = scrollY
                    // Only downward scrolls can trigger loading.
                    if (scrollY > oldScrollY) {
                        val childAt = v.getChildAt(0)
                        val height = childAt.measuredHeight
                        // Fires at most once per content height. For example, height 2000,
                        // viewport 800 and scrollY 950 leave 250 px (< 300) and trigger; later
                        // events at height 2000 are ignored until the content height changes.
                        if (height != lastHeight && (height - (currentScrollY + v.measuredHeight)) < threshold) {
                            lastHeight = height
                            // Reads the adapter currently set, so replacing it with a
                            // non-PaginateAdapter throws a ClassCastException here.
                            val count = (this@attach.adapter as PaginateAdapter<*>).dataCount
                            delegate.onScrolled(count, count)
                        }
                    }
                }
            })
            // The outer NestedScrollView does the scrolling, so the list's own nested scrolling is
            // turned off.
            isNestedScrollingEnabled = false
            setupList(this, delegate, adptr, layoutManager, horizontalMargin, verticalMargin)
            // An extra gap above the first item, when asked for.
            if (marginTop != 0) setPadding(paddingLeft, resources.getDimensionPixelSize(marginTop), paddingRight, paddingBottom)
            return
        } else {
            parent = parent.parent
        }
    }
    // This is also reached when the view is not yet attached, because its parent is then null.
    throw IllegalArgumentException("parent of type requested type not found")
}

/**
 * [attach] with the names some screens use: the loader as pagination, the adapter as adapter.
 */
internal fun <T> RecyclerView.attach(pagination: PaginationLoader<T>, adapter: PaginateAdapter<T>) =
        attach(delegate = pagination, adptr = adapter)

/**
 * Function used to setup list after NestedScrollView callback found.
 * performs all necessary settings for the view
 */
private fun <T> setupList(
        view: RecyclerView,
        delegate: PaginationLoader<T>,
        adapter: PaginateAdapter<T>,
        layoutManager: RecyclerView.LayoutManager?,
        @DimenRes horizontalMargin: Int,
        @DimenRes verticalMargin: Int) {
    //apply layout manager first
    view.layoutManager = layoutManager ?: LinearLayoutManager(view.context)
    //set adapter for the view
    view.adapter = adapter
    //apply item margins from dimens
    view.addItemMargins(horizontalMargin, verticalMargin)
    //notify the loader with the current items count
    val itemsCount = view.adapter.itemCount
    // Sends the initial count in the same form as the scroll callback does.
    delegate.onScrolled(itemsCount, view.adapter.itemCount)
    //apply bottom padding from dimens
    view.setPadding(
            view.paddingLeft, view.paddingTop, view.paddingRight,
            view.context.resources.getDimensionPixelSize(R.dimen.list_bottom_padding))
}

/**
 * Function used to apply margin to items of this list. Supports both vertical and horizontal margins
 * @param horizontal Horizontal margin dimen resource
 * @param vertical vertical top/bottom margin dimen resource
 */
fun RecyclerView.addItemMargins(
        @DimenRes horizontal: Int = R.dimen.list_item_margin_horizontal,
        @DimenRes vertical: Int = R.dimen.list_item_margin_vertical) {
    // Each call adds another decoration, so calling this twice stacks the margins.
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        // Every item gets the same vertical offset on top and bottom, and the same horizontal
        // offset on left and right.
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State?) {
            outRect.apply {
                //set tb margin
                bottom = view.context.resources.getDimensionPixelSize(vertical)
                top = bottom
                //set rl margin
                right = view.context.resources.getDimensionPixelSize(horizontal)
                left = right
            }
        }
    })
}
