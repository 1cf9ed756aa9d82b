/*
 * Drives the invite-friends dialog: it loads the user's referral once, shows invite info built
 * from the stored user, and copies or shares the code. The loaded referral is held in a
 * BehaviorSubject. shareCode therefore gets the referral at once when it is there and otherwise
 * waits for it. The submit action is enabled once the load succeeds.
 */
package com.dravalin.xsgo.mvp.invite_friends_dialog

import com.dravalin.share.api.model.referral.ReferralInfo
import com.dravalin.share.api.rx.applySchedulers
import com.dravalin.share.api.tracking.EventTracker
import com.dravalin.xsgo.api.model.user.UserInfo
import com.dravalin.xsgo.events.AnalyticsEvent
import com.dravalin.xsgo.helpers.ClipboardHelper
import com.dravalin.xsgo.mvp.base.BasePresenter
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator
import com.dravalin.xsgo.mvp.reps.referral.ReferralRepo
import com.dravalin.xsgo.mvp.reps.user.UserStorage
import com.firelandstudio.xcases.R
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@InviteFriendsScope
class InviteFriendsDialogPresenter @Inject constructor(
        private val userStorage: UserStorage,
        private val clipboard: ClipboardHelper,
        private val router: ScreenNavigator,
        private val repo: ReferralRepo,
        private val eventTracker: EventTracker
) : BasePresenter<InviteFriendsView>() {

    /**
     * Holds the last loaded referral and replays it to each new subscriber.
     */
    private val referralSubj = BehaviorSubject.create<ReferralInfo>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs once per presenter. Each failure resubscribes to repo.referral() one second later,
        // so the load repeats until it gets a value.
        repo.referral()
                .applySchedulers()
                // Keep retrying every second until the referral loads.
                .retryWhen { it.delay(1, TimeUnit.SECONDS) }
                .doOnSuccess { viewState.setActionEnabled(true) }
                .subscribe(referralSubj::onNext, referralSubj::onError)
                .addTo(disposables)
        eventTracker.track(event = AnalyticsEvent.referralShown)
    }

    override fun attachView(view: InviteFriendsView?) {
        super.attachView(view)
        // With no stored user, nothing is shown. buildInfo also needs the medal and the code; for
        // example, a bonus of 100 and a percent of 5 give Info(100F, 5, code).
        userStorage.user?.let { viewState.showInfo(buildInfo(it)) }
    }

    /**
     * Each call adds a subscription. Calls made before the referral loads each share the code
     * when it arrives. The share is tracked even if the code is not loaded yet.
     */
    fun shareCode() {
        referralSubj.applySchedulers()
                .subscribe(
                        { router.share(it.code, R.string.invite_friends_dialog_code_buffer_label) },
                        viewState::showError
                )
                .addTo(disposables)
        eventTracker.track(event = AnalyticsEvent.referralShare)
    }

    fun copyCode() {
        try {
            // Copies the code from the stored user, not from the loaded referral. A missing user
            // or code throws here and ends in showError.
            val code = userStorage.user!!.code!!
            clipboard.copy(code, R.string.invite_friends_dialog_code_buffer_label)
            viewState.showCopiedMessage()
            eventTracker.track(event = AnalyticsEvent.referralCopy)
        } catch (t: Throwable) {
            viewState.showError(t)
        }
    }

    private fun buildInfo(user: UserInfo): InviteFriendsView.Info {
        return InviteFriendsView.Info(
                referralBonus = user.medal!!.bonus,
                referralPercent = user.medal.percent,
                code = user.code!!
        )
    }
}
