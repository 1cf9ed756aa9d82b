/*
 * Loads pages into a PaginateView and decides from the scroll position when to fetch the next one.
 * Every request goes through fetchPage. On subscribe it marks the loader busy and clears errors
 * and the footer; on success it adds the items and records whether the end was reached. The
 * loading, endReached and errored flags gate onScrolled, so no automatic load starts while one
 * runs, after the end, or after a failure until another fetch begins.
 */
package com.dravalin.xsgo.mvp.base.pagination

import com.dravalin.share.api.rx.applySchedulers
import com.dravalin.xsgo.mvp.base.pagination.adapter.DataPage
import io.reactivex.Single
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

abstract class PaginationLoader<TModel>(
    viewState: PaginateView<in TModel>,
    private val subscriptions: CompositeDisposable,
    private val pageSize: Int,
    private val loadMoreThreshold: Int
) {

    private val viewState = viewState as PaginateView<TModel>

    private var loading: Boolean = false
    private var endReached: Boolean = false
    private var errored: Boolean = false
    /**
     * Holds the total passed to onScrolled and serves as the next page's offset, so it stays 0
     * until the first scroll.
     */
    private var totalCount: Int = 0

    open val itemComparator: ItemComparator<TModel> get() = comparator

    /**
     * The same comparator as [itemComparator]; a loader overrides one of the two.
     */
    open val comparator: ItemComparator<TModel> get() = itemComparator

    fun addItems(vararg data: TModel) {
        viewState.addItems(data.asList())
    }

    /**
     * Adds or replaces (same identity by the comparator) the given items in the list.
     */
    fun appendData(vararg data: TModel) = addItems(*data)

    /**
     * Reloads from offset 0 with a limit covering everything scrolled so far, so totalCount 45 and
     * pageSize 20 give limit 45.
     */
    fun refresh(forceRefresh: Boolean) {
        fetchPage(0, maxOf(totalCount, pageSize), false, forceRefresh, true)
    }

    fun onScrolled(position: Int, total: Int) {

        totalCount = total

        // With total 40, position 35 and threshold 10, five rows remain, which is below 10, so the
        // page at offset 40 is requested.
        if (!loading && !endReached && !errored && totalCount - position < loadMoreThreshold) loadMore()
    }

    fun loadNextPage() = loadMore()

    fun loadMore() {
        fetchPage(totalCount, pageSize, true, true, false)
    }

    private fun fetchPage(offset: Int, limit: Int, showLoading: Boolean, forceRefresh: Boolean, showRetry: Boolean) {

        requestPage(offset, limit, forceRefresh)
            .applySchedulers()
            .doOnSubscribe {
                loading = true
                viewState.clearError()
                viewState.hideFooter()
                errored = false
                if (showLoading) viewState.showLoading()
            }
            .doFinally { loading = false }
            .subscribe({ page ->
                loading = false
                viewState.addItems(page.items)
                viewState.hideLoading()
                this.endReached = page.endReached

                if (page.endReached && page.items.isEmpty() && offset == 0) {
                    viewState.showEmpty()
                }

            }, { t ->
                viewState.hideLoading()
                viewState.showLoadingError(t)
                errored = true

                // Only refresh passes showRetry; the snackbar's retry repeats the request with the
                // same arguments, while a failed loadMore shows only the footer error.
                if (showRetry) {
                    viewState.showErrorWithRetry(t) {
                        fetchPage(offset, limit, showLoading, forceRefresh, showRetry)
                    }
                }
            })
            .addTo(subscriptions)
    }

    protected abstract fun requestPage(
        offset: Int,
        limit: Int,
        forceRefresh: Boolean
    ): Observable<DataPage<TModel>>
}
