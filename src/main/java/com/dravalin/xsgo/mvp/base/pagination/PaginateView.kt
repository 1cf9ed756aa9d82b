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

    /** The footer error of a failed page load ([showError] is the general error of the screen). */
    fun showLoadingError(ex: Throwable)

    // The names the Moxy view states record these calls under; each one goes to the call above.

    fun addData(data: List<T>) = addItems(data)

    fun showLoadingErrorSnack(ex: Throwable, onRetry: () -> Unit) = showErrorWithRetry(ex, onRetry)

    fun showLoadingProgress() = showLoading()

    fun hideLoadingProgress() = hideLoading()

    fun hideLoadingError() = hideFooter()

    fun showEmptyMessage() = showEmpty()

    fun hideEmptyMessage() = clearError()
}
