package com.dravalin.xsgo.mvp.base.pagination

import com.arellomobile.mvp.MvpView

/**
 * Implemented by views that append pages and show loading, error and empty states.
 */
interface PaginateView<T> : MvpView {

    fun addItems(data: List<T>)

    fun showErrorWithRetry(ex: Throwable, onRetry: () -> Unit)

    fun showLoading()

    fun hideLoading()

    fun hideFooter()

    fun showError(ex: Throwable)

    fun showEmpty()

    fun clearError()
}
