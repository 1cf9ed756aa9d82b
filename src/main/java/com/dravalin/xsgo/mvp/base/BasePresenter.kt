package com.dravalin.xsgo.mvp.base

open class BasePresenter<View : com.arellomobile.mvp.MvpView> : com.arellomobile.mvp.MvpPresenter<View>() {

    /**
     * Holds the presenter's subscriptions. f() hands it to c() after super.f() has run.
     */
    protected val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        detachView()
    }

    /** The same disposables under the name some presenters use. */
    protected val compositeDisposable get() = disposables

    /** The view state, as viewState. */
    protected fun view(): View = viewState

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Presenters start their work under one of these names; each overrides at most one.
        onStart()
        initialize()
        onAttach()
        screenNav()
    }

    /** Run on the first view attach (onFirstViewAttach). */
    protected open fun onStart() {}

    protected open fun initialize() {}

    protected open fun onAttach() {}

    protected open fun screenNav() {}

    /** Run when the presenter is destroyed, after the base disposables are cleared. */
    protected open fun detachView() {}
}
