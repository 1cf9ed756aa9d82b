package com.dravalin.xsgo.mvp.base.pagination

import com.b.a.i

/**
 * Implemented by views that append pages and show loading, error and empty states.
 */
interface PaginateView<T> : i {

    fun addItems(data: List<T>)

    fun showErrorWithRetry(ex: Throwable, onRetry: () -> Unit)

    fun showLoading()

    fun hideLoading()

    fun hideFooter()

    fun showError(ex: Throwable)

    fun showEmpty()

    fun clearError()
}
