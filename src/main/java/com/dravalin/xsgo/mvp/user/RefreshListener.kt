/*
 * Adapts a Kotlin lambda to SwipeRefreshLayout's refresh listener, calling it on each
 * pull-to-refresh.
 */
package com.dravalin.xsgo.mvp.user

import android.support.v4.widget.SwipeRefreshLayout

private class RefreshListener(private val function: () -> Unit) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = function()
}
