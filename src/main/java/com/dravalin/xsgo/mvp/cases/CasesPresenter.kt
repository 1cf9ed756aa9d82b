/*
 * Loads case types from CasesRepo, pushes them to the view, and then keeps one update subscription
 * per loaded case. Each fetch entry point only picks the forceRefresh and isInitialLoading flags.
 * isInitialLoading decides whether a loading state is shown and whether a failure becomes the
 * empty message or a retry snackbar.
 */
package com.dravalin.xsgo.mvp.cases

import com.dravalin.share.api.rx.applySchedulers
import com.dravalin.xsgo.api.model.cases.CaseType
import com.dravalin.xsgo.mvp.base.BasePresenter
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator
import com.dravalin.xsgo.mvp.play.PlayNavData
import com.dravalin.xsgo.mvp.reps.cases.CasesRepo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@PresenterScope
internal class CasesPresenter @Inject constructor(
    private val casesRepo: CasesRepo,
    private val router: ScreenNavigator
) : BasePresenter<CasesView>() {


    /**
     * This is the only path that passes forceRefresh = true.
     */
    override fun screenNav() {
        fetchCases(forceRefresh = true, isInitialLoading = true)
    }

    override fun detachView() {
        super.detachView()
        // Once disposed, the CompositeDisposable disposes anything added later right away, so
        // update subscriptions made after detach are cancelled at once.
        disposables.dispose()
    }

    fun onItemClick(caseType: CaseType) {
        router.navigateTo(ScreenNavigator.Screen.PLAY, PlayNavData(caseType))
    }

    fun onSwipeToRefresh() {
        fetchCases(forceRefresh = false, isInitialLoading = false)
    }

    fun loadCasesSilently() {
        fetchCases(forceRefresh = false, isInitialLoading = true)
    }

    fun retry() {
        fetchCases(forceRefresh = false, isInitialLoading = false)
    }

    private fun fetchCases(forceRefresh: Boolean, isInitialLoading: Boolean) {
        casesRepo.getCases(forceRefresh)
            .applySchedulers()
            .doOnSubscribe {
                // Only initial loads show the loading state. Refresh and retry leave the list
                // visible.
                if (isInitialLoading) {
                    viewState.showLoading()
                    viewState.clearError()
                }
            }
            .doFinally { viewState.hideLoading() }
            .doOnSuccess { caseTypes ->
                disposables.clear()
                // Clearing first drops the previous fetch's update streams. skip(1) ignores each
                // stream's first emission. Each later update goes in as a one-item list, which the
                // adapter merges by caseType.
                caseTypes.forEach { case ->
                    casesRepo.caseTypeUpdate(case)
                        .skip(1)
                        .applySchedulers()
                        .subscribe { updatedCaseType ->
                            viewState.addData(listOf(updatedCaseType))
                        }
                        .addTo(disposables)
                }
            }
            .subscribe(viewState::addData) { t ->
                if (isInitialLoading) {
                    // Example: a failed first load shows the empty message. A failed retry shows a
                    // snackbar whose action calls retry again.
                    viewState.showError(t)
                } else {
                    viewState.showErrorSnackbar(t)
                }
            }
    }
}
