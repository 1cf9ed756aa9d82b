/*
 * Loads tops for TopView. onStart requests them with the cache allowed, while refresh and retry
 * request them without it. While a view is attached, every list that topsUpdater pushes is shown
 * as well. Updater subscriptions live in viewDisposables, which is cleared on detach; loads go
 * into the base class's disposables. All output goes through viewState.
 */
package com.dravalin.xsgo.mvp.top

import com.dravalin.share.api.rx.RxUtils
import com.dravalin.xsgo.mvp.base.BasePresenter
import com.dravalin.xsgo.mvp.reps.top.TopRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@TopScope
class TopPresenter @Inject constructor(private val repo: TopRepository) : BasePresenter<TopView>() {
    private val viewDisposables = CompositeDisposable()

    override fun onStart() {
        super.onStart()
        // The only call that lets the repository use its cache.
        loadTops(true)
    }

    override fun attachView(view: TopView?) {
        super.attachView(view)
        // Each pushed list also ends any progress or error title left over from a load.
        RxUtils.schedule(repo.topsUpdater())
                .subscribe { list ->
                    viewState.apply {
                        setData(list)
                        hideRefreshing()
                        hideProgress()
                    }
                }
                .addTo(viewDisposables)
    }

    override fun detachView(view: TopView) {
        super.detachView(view)
        // Uses clear rather than dispose, so the next attachView can add to the same container.
        viewDisposables.clear()
    }

    fun refresh() {
        loadTops(false)
    }

    /** The error row's Retry button; reloads bypassing the cache, as refresh does. */
    fun retry() {
        refresh()
    }

    private fun loadTops(useCache: Boolean) {
        RxUtils.schedule(repo.tops(useCache))
                .doOnSubscribe {
                    viewState.hideRefreshing()
                    viewState.showProgress()
                }
                .doFinally { viewState.hideProgress() }
                .subscribe(viewState::setData, viewState::showError)
                .addTo(disposables)
    }
}
