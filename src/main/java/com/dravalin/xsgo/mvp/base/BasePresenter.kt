package com.dravalin.xsgo.mvp.base

open class BasePresenter<View : com.arellomobile.mvp.MvpView> : com.arellomobile.mvp.MvpPresenter<View>() {

    /**
     * Holds the presenter's subscriptions. f() hands it to c() after super.f() has run.
     */
    protected val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }
}
