/*
 * Feeds the balance view with user info and forwards its navigation requests to ScreenNavigator.
 * User data flows only while a view is attached: first the current user, then every update from
 * the repo.
 */
package com.dravalin.xsgo.mvp.balance

import com.dravalin.share.api.rx.applySchedulers
import com.dravalin.xsgo.mvp.base.BasePresenter
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator.Screen.EARNING
import com.dravalin.xsgo.mvp.reps.user.UserRepo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@BalanceScope
class BalancePresenter @Inject
constructor(
        private val userRepo: UserRepo,
        private val router: ScreenNavigator
): BasePresenter<BalanceView>() {

    private val attachDisposables = CompositeDisposable()

    override fun attachView(view: BalanceView) {
        super.attachView(view)

        // This subscription lasts for one attach; detachView calls clear() on the same container.
        userRepo.current()
                .toObservable()
                .mergeWith(userRepo.updater())
                .applySchedulers()
                .subscribe({ viewState.setUserInfo(it) })
                .addTo(attachDisposables)
    }

    override fun detachView(view: BalanceView) {
        super.detachView(view)
        // Calling clear() rather than dispose() keeps the container usable, so the next attachView
        // can add its subscription.
        attachDisposables.clear()
    }

    fun openEarning() {
        router.navigateTo(EARNING)
    }

    /** The balance text's click (the binding's name for openEarning). */
    fun onBalanceClick() = openEarning()

    // Unlike openEarning, the target comes from the caller; BalanceFragment passes its
    // defaultScreen.
    fun openScreen(key: ScreenNavigator.Screen) {
        router.navigateTo(key)
    }
}
