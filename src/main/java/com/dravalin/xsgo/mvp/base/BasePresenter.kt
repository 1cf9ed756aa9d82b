package com.dravalin.xsgo.mvp.base

open class BasePresenter<View : com.b.a.i> : com.b.a.g<View>() {

    /**
     * Holds the presenter's subscriptions. f() hands it to c() after super.f() has run.
     */
    protected val disposables = io.reactivex.b.b_2()

    override fun f() {
        super.f()
        disposables.c()
    }
}
