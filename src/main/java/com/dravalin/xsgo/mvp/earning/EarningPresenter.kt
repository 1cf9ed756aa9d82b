/*
 * Drives the earning screen: it loads store items, shows an ad adapter's status and errors, and
 * shows referral data, all through viewState. The store loads once, on the first attach. Each
 * attach subscribes to the ad's events and to referral updates in viewDisposables, which detach
 * clears, while store loads, purchases and referral loads live in disposables. Referral data is
 * kept in cachedReferral so that a later attach skips the repo load.
 */
package com.dravalin.xsgo.mvp.earning

import android.content.Intent
import com.dravalin.share.api.ad.AdEvent
import com.dravalin.share.api.ad.RxAdAdapter
import com.dravalin.share.api.models.referrals.Referral
import com.dravalin.share.api.tracking.EventTracker
import com.dravalin.share.api.utils.confSchedulers
import com.dravalin.share.api.utils.shouldReport
import com.dravalin.xsgo.ads.AdStatus
import com.dravalin.xsgo.ads.AdapterRegistry
import com.dravalin.xsgo.mvp.base.BasePresenter
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator
import com.dravalin.xsgo.mvp.reps.referral.ReferralRepo
import com.dravalin.xsgo.mvp.store.StoreModel
import com.dravalin.xsgo.mvp.store.StoreView
import com.dravalin.xsgo.mvp.store.discountProduct
import com.dravalin.xsgo.mvp.store.isDiscounted
import com.dravalin.xsgo.mvp.store.product
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@PresenterScope
class EarningPresenter @Inject constructor(
    private val referralRepo: ReferralRepo,
    private val router: ScreenNavigator,
    private val interactor: StoreModel,
    private val tracker: EventTracker,
    adFactory: AdapterRegistry
) : BasePresenter<EarningView>() {
    /**
     * Built lazily, on first use, which is the first attachView.
     */
    private val ad: RxAdAdapter by lazy { adFactory.getAdapter(AdapterRegistry.AdPlatform.OW) }
    /**
     * Subscriptions tied to one attached view. Clearing them leaves the presenter-wide disposables
     * running.
     */
    private val viewDisposables = CompositeDisposable()
    /**
     * Written by both cacheSingle and setData, so it holds the latest referral seen from either
     * source.
     */
    private var cachedReferral: Referral? = null

    // Cached referral if present, otherwise loaded from the repo and remembered.
    private val cacheSingle: Single<Referral>
        get() = cachedReferral?.let { Single.just(it) }
            ?: referralRepo.loadReferral()
                .doOnSuccess { cached -> cachedReferral = cached }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadStore()
    }

    override fun attachView(view: EarningView) {
        super.attachView(view)
        view.setAd(ad)
        ad.eventSource
            .confSchedulers()
            .doOnSubscribe { viewState.setAdStatus(AdStatus.from(ad)) }
            .subscribe({ event ->
                if (event.type.isError && event.type != AdEvent.AdEventType.INIT_ERROR) {
                    viewState.showError(event.error!!)
                }
                viewState.setAdStatus(AdStatus.from(ad))
            }) { e ->
                viewState.showError(e)
                tracker.trackError(e)
            }
            .addTo(viewDisposables)

        // Goes into disposables, not viewDisposables, so a load started before detach still
        // completes and fills the cache.
        cacheSingle
            .confSchedulers()
            .doOnSubscribe { viewState.showAdLoading() }
            .doFinally { viewState.hideAdLoading() }
            .subscribe(this::setData, viewState::showError)
            .addTo(disposables)

        // Each pushed referral is shown and cached through setData.
        referralRepo.referralUpdates
            .confSchedulers()
            .subscribe(this::setData)
            .addTo(viewDisposables)
    }

    override fun detachView(view: EarningView) {
        super.detachView(view)
        // clear(), not dispose(), so the same container accepts subscriptions on the next attach.
        viewDisposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        interactor.dispose()
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Returns true when the ad took the result; otherwise it returns whatever the store model
        // reports.
        return if (ad.requestCode == requestCode) {
            ad.onActivityResult(requestCode, resultCode, data)
            true
        } else interactor.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * For example, with item A: A is shown disabled; if buy fails, the error may be shown and A is
     * reloaded via refreshItem; if that also fails, the original A is restored by the subscribe
     * error handler.
     */
    fun buyItem(item: StoreView.Item) {
        interactor.buy(item)
            .confSchedulers()
            .doOnSubscribe {
                // Show the item with its products disabled while the purchase runs
                viewState.updateItem(item.copy(
                    item.product.copy(enabled = false),
                    item.discountProduct?.copy(enabled = false)))
            }
            .doOnError {
                if (it.shouldReport()) {
                    viewState.showError(it)
                }
            }
            .onErrorResumeNext { interactor.refreshItem(item) }
            .doOnSuccess { consumedItem ->
                if (consumedItem.isDiscounted()) {
                    viewState.hideEmptyState()
                }
            }
            .subscribe(viewState::updateItem) { viewState.updateItem(item) }
            .addTo(disposables)
    }

    /** The store adapter's click on a pack. */
    fun onStoreItemClick(item: StoreView.Item) = buyItem(item)

    fun reload() {
        loadStore()
    }

    fun retryAd() {
        ad.retry()
    }

    fun inviteFriends() {
        router.navigateTo(ScreenNavigator.Screen.INVITE_FRIENDS)
    }

    /**
     * init runs only when the model is not initialized yet, so reload() reuses it and just
     * observes items again.
     */
    private fun loadStore() {
        (if (interactor.isInitialized) Completable.complete() else interactor.init())
            .confSchedulers()
            .andThen(interactor.observeItems().confSchedulers())
            .doOnSubscribe {
                // The empty state is shown first and hidden later only when a consumed item comes
                // back discounted.
                viewState.showLoading()
                viewState.showEmptyState()
            }
            .doFinally { viewState.hideLoading() }
            .subscribe(viewState::setItems, viewState::showStoreLoadingError)
            .addTo(disposables)
    }

    private fun setData(referral: Referral) {
        viewState.setData(referral)
        cachedReferral = referral
    }
}
