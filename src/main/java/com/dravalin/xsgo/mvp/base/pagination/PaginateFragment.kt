/*
 * Carries out the paginated view calls on the PaginateAdapter found on the subclass's
 * recyclerView. When that view is missing or its adapter is not a PaginateAdapter, the lookup
 * gives null and these calls do nothing. The injected errorParser turns errors into messages,
 * shown either in the list footer or in a snackbar with a retry action.
 */
package com.dravalin.xsgo.mvp.base.pagination

import android.support.design.widget.Snackbar
import android.support.v7.widget.RecyclerView
import com.dravalin.xsgo.helpers.ErrorParser
import com.dravalin.xsgo.mvp.base.BaseFragment
import com.dravalin.xsgo.mvp.base.BaseView
import com.dravalin.xsgo.mvp.utils.UiUtils
import com.firelandstudio.xcases.R
import javax.inject.Inject

abstract class PaginateFragment<TDataItem> : BaseFragment(), BaseView, PaginateView<TDataItem> {

    @Inject lateinit var errorParser: ErrorParser

    private val paginationAdapter: PaginateAdapter<TDataItem>?
        get() = recyclerView?.adapter as? PaginateAdapter<TDataItem>

    override fun showLoading() {
        paginationAdapter?.showLoadingFooter()
    }

    override fun hideLoading() {
        paginationAdapter?.hideFooter()
    }

    override fun showLoadingError(ex: Throwable) {
        paginationAdapter?.showFooterError(errorParser.parse(ex))
    }

    override fun showErrorWithRetry(ex: Throwable, onRetry: () -> Unit) {
        view?.let {

            Snackbar.make(it, errorParser.parse(ex), Snackbar.LENGTH_LONG)
                .setAction(R.string.retry) { onRetry() }
                .also {
                    it.view.setBackgroundColor(UiUtils.getColor(context, R.color.snack_bar_background))
                }
                .show()
        }
    }

    override fun hideFooter() {
        paginationAdapter?.hideFooterAndClearError()
    }

    override fun addItems(data: List<TDataItem>) {

        val prevCount = paginationAdapter?.itemCount ?: 0
        paginationAdapter?.addItems(data)

        // itemCount includes the footer row, so 0 or 1 means no real items were shown yet; in that
        // case the first page scrolls the list to the top.
        if (prevCount in 0..1) {
            recyclerView?.scrollToPosition(0)
        }
    }

    protected abstract val recyclerView: RecyclerView?
}
