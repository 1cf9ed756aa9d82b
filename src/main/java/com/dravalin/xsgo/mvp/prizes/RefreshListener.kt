/*
 * Adapts a no-argument lambda to SwipeRefreshLayout's refresh callback, calling it on each
 * refresh.
 */
package com.dravalin.xsgo.mvp.prizes

import android.support.v4.widget.SwipeRefreshLayout

internal class RefreshListener(private val action: () -> Unit) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        action()
    }
}
