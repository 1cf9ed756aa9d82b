/*
 * Drives the referral-code dialog: it tracks the first display, fills in the bonus on every view
 * attach, pastes clipboard text into the field and submits the code through ReferralRepo. A
 * submission shows progress while the request runs. It then either goes back and tracks success,
 * or shows the error and tracks failure.
 */
package com.dravalin.xsgo.mvp.enter_referral_code_dialog

import com.dravalin.share.api.rx.applySchedulers
import com.dravalin.share.api.tracking.EventTracker
import com.dravalin.xsgo.events.AnalyticsEvent
import com.dravalin.xsgo.helpers.ClipboardHelper
import com.dravalin.xsgo.mvp.base.BasePresenter
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator
import com.dravalin.xsgo.mvp.reps.referral.ReferralRepo
import com.dravalin.xsgo.mvp.reps.user.UserStorage
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@EnterReferralCodeScope
class EnterReferralCodeDialogPresenter @Inject constructor(
        private val userStorage: UserStorage,
        private val repo: ReferralRepo,
        private val clipboard: ClipboardHelper,
        private val router: ScreenNavigator,
        private val eventTracker: EventTracker
) : BasePresenter<EnterReferralCodeView>() {

    override fun onFirstViewAttach() {
        eventTracker.track(AnalyticsEvent.enterReferralShown)
    }

    override fun attachView(view: EnterReferralCodeView) {
        super.attachView(view)
        // A stored user is required here, but a missing medal only makes the bonus 0. For example,
        // a bonus of 25 gives ReferralInfo(25F), and no medal gives ReferralInfo(0F).
        val medal = userStorage.user!!.medal
        val bonus = medal?.bonus ?: 0F
        viewState.showReferralInfo(EnterReferralCodeView.ReferralInfo(bonus))
    }

    fun pasteCode() {
        // The clipboard text may be null, which setCode accepts.
        viewState.setCode(clipboard.getClipboardText())
    }

    fun submitReferralCode(code: String?) {
        // A null code is sent as an empty string. The subscription is kept in disposables with the
        // presenter's other subscriptions.
        repo.setReferralCode(code ?: "")
                .applySchedulers()
                .doOnSubscribe { viewState.showLoading() }
                .subscribe(
                        {
                            viewState.hideLoading()
                            router.goBack()
                            eventTracker.track(AnalyticsEvent.enterReferralEnter.withParams("success" to true))
                        },
                        {
                            viewState.hideLoading()
                            viewState.showError(it)
                            eventTracker.track(AnalyticsEvent.enterReferralEnter.withParams("success" to false))
                        }
                )
                .addTo(disposables)
    }
}
