/*
 * Drives the case play screen. It keeps the current CaseType, loads that case's content from
 * CasesRepo, opens the case when a button is pressed, and sends the results to PlayView.
 * onFirstViewAttach loads the content and starts a case-type update stream in disposables.
 * attachView starts the funds and content-update streams in attachDisposables, and detachView
 * clears them. Later repo calls and funds checks read the latest caseType. The initialLoad flag is
 * set in onFirstViewAttach and cleared at the end of attachView; while it is set, the
 * content-update subscription is delayed.
 */
package com.dravalin.xsgo.mvp.play

import com.arellomobile.mvp.InjectViewState
import com.dravalin.share.api.exceptions.server.ServerException
import com.dravalin.share.api.rx.applySchedulers
import com.dravalin.share.api.tracking.EventTracker
import com.dravalin.xsgo.api.model.cases.CaseContent
import com.dravalin.xsgo.api.model.cases.CaseType
import com.dravalin.xsgo.api.models.user.UserInfo
import com.dravalin.xsgo.config.AppSettings
import com.dravalin.xsgo.config.RemoteConfig
import com.dravalin.xsgo.events.AnalyticsEvent
import com.dravalin.xsgo.mvp.base.BasePresenter
import com.dravalin.xsgo.mvp.base.PresenterContextInfo
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator.Screen
import com.dravalin.xsgo.mvp.reps.cases.CasesRepo
import com.dravalin.xsgo.mvp.reps.user.UserStorage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@InjectViewState
class PlayPresenter @Inject constructor(
    presCtx: PresenterContextInfo,
    private val repo: CasesRepo,
    private val router: ScreenNavigator,
    private val userStorage: UserStorage,
    private val constants: RemoteConfig,
    private val appSettings: AppSettings,
    private val eventTracker: EventTracker
) : BasePresenter<PlayView>() {

    private val attachDisposables = CompositeDisposable()
    /**
     * The navigation data must be a PlayNavData; any other type makes this cast throw while the
     * presenter is being built.
     */
    private var caseType = (presCtx.data as PlayNavData).toCaseDto()
    private var initialLoad = false


    override fun onFirstViewAttach() {
        loadContent()
        initialLoad = true
        viewState.setSoundEnabled(appSettings.isSoundEnabled)
        viewState.setCaseInfo(caseType)
        repo.caseTypeUpdater(caseType)
            .applySchedulers()
            .doOnNext {
                // caseType is replaced before the view sees the update, so openCase, loadContent
                // and playerInfo use the newest value from then on.
                caseType = it
            }
            .subscribe(viewState::setCaseInfo, eventTracker::reportError)
            .addTo(disposables)

        // The event is sent right away, so it reports the caseType that was known at that moment.
        eventTracker.reportEvent(
            AnalyticsEvent.caseShow.withParams(
                "name" to caseType.caseType,
                "price" to caseType.price,
                "keys_count" to caseType.keysCount
            )
        )
    }

    override fun attachView(view: PlayView) {
        super.attachView(view)

        // canPlay is worked out again on each user change, against whatever caseType holds at that
        // time.
        userStorage.userChanges
            .applySchedulers()
            .subscribe { viewState.showFundsInfo(playerInfo(it, caseType)) }
            .addTo(attachDisposables)


        // This gives the view a funds state at once, before the stream emits; it throws if no user
        // is stored.
        viewState.showFundsInfo(playerInfo(userStorage.user!!, caseType))

        (if (initialLoad) {
            // Each value from the config stream delays the subscription to the content updater by
            // that many milliseconds.
            constants.caseContentUpdateIntervalRx
                .toObservable()
                .flatMap { repo.caseContentUpdater(caseType).delaySubscription(it, TimeUnit.MILLISECONDS) }
        } else {
            repo.caseContentUpdater(caseType)
        })
            .applySchedulers()
            .doOnNext {
                // Every content update hides the loading indicator and resets the scroll before
                // the new content is set.
                viewState.hideContentLoading()
                viewState.resetScroll()
            }
            .subscribe(viewState::setCaseContent)
            .addTo(attachDisposables)
        // Later re-attaches subscribe to the content updater at once, with no delay.
        initialLoad = false
    }

    override fun detachView(view: PlayView) {
        super.detachView(view)
        // clear rather than dispose, so the same container can hold the streams of the next
        // attach.
        attachDisposables.clear()
    }

    fun onPlayClicked() {
        openCase()
    }

    fun onPlayAgainClicked() {
        openCase()
    }

    fun onRefreshClicked() {
        viewState.showWinAnimation()
        loadContent()
    }

    fun openEarning() {
        router.navigateTo(Screen.EARNING)
    }

    fun openUser() {
        router.navigateTo(Screen.USER)
    }

    fun reloadContent() {
        loadContent(true)
    }

    // Plays the win animation only when both flags are set; returns the first flag.
    fun onSpinStopped(stopped: Boolean, showAnimation: Boolean): Boolean {
        if (stopped && showAnimation) {
            viewState.showWinAnimation()
            return true
        }
        return stopped
    }

    // The play screen's buttons (FragmentPlayBinding).

    /** Header "Back": leaves the case. */
    fun onBackClicked() {
        router.goBack()
    }

    /** "Spin": opens the case for coins. */
    fun onSpinClicked() {
        onPlayClicked()
    }

    /** "Open with key": the repository takes a key when one is held. */
    fun onOpenClicked() {
        onPlayAgainClicked()
    }

    fun onGetCoinsClicked() {
        openEarning()
    }

    /** "Get keys": keys are earned with quests, which the user screen lists. */
    fun onBuyClicked() {
        openUser()
    }

    /** "How it works", shown with a prize: the help and feedback page. */
    fun onHelpClicked() {
        router.navigateToFeedback()
    }

    /** System back: see onSpinStopped; true means the screen handled it. */
    fun hideIfBoth(stopped: Boolean, showAnimation: Boolean): Boolean = onSpinStopped(stopped, showAnimation)

    /**
     * The event is built once, before the request. by_key is true when at least one key is held,
     * so with keysCount 0 it reports by_coins. The success and failure events are copies of it
     * with a success flag added.
     */
    private fun openCase() {
        val event = AnalyticsEvent.caseOpen.withParams(
            "name" to caseType.caseType,
            "by_key" to (caseType.keysCount > 0),
            "by_coins" to (caseType.keysCount <= 0),
            "price" to caseType.price
        )

        repo.open(caseType)
            .applySchedulers()
            .doOnSubscribe {
                viewState.showSpinResult()
            }
            .doOnSuccess {
                viewState.showProgress()
                eventTracker.reportEvent(event.withParams("success" to true))
            }
            .doOnError {
                eventTracker.reportEvent(event.withParams("success" to false))
            }
            .subscribe(viewState::showPrize, this::onPlayError)
            .addTo(disposables)
    }

    /**
     * An insufficient_funds server error only shows the error. Any other error also shows progress
     * and runs a full reload, which refreshes caseType as well.
     */
    private fun onPlayError(e: Throwable) {
        viewState.showError(e)
        viewState.showWinAnimation()
        if (e !is ServerException
            || e.code != "insufficient_funds"
        ) {
            viewState.showProgress()
            loadContent(true)
        }
    }

    /**
     * The loading indicator is shown on subscribe and hidden in doFinally, so it is hidden after
     * both success and error.
     */
    private fun loadContent(initial: Boolean = false) {
        repo.caseContent(caseType)
            .applySchedulers()
            .doOnSubscribe {
                viewState.showContentLoading()
                viewState.resetScroll()
            }
            .doFinally {
                viewState.hideContentLoading()
            }.let {
                if (!initial) {
                    it.subscribe(viewState::setCaseContent, viewState::showRefreshableError)
                        .addTo(disposables)
                } else {
                    // The zip emits only when both the content and the case list succeed. single
                    // throws unless exactly one case matches by caseType, and that error goes to
                    // showRefreshableError.
                    it
                        .zipWith(
                            repo.caseTypes(false)
                                .applySchedulers()
                                .map { it.single { it.caseType == caseType.caseType } },
                            BiFunction<CaseContent, CaseType, Pair<CaseContent, CaseType>> { content, type -> content to type }
                        )
                        .subscribe({ (content, type) ->
                            viewState.setCaseContent(content)
                            caseType = type
                            viewState.setCaseInfo(type)
                        }, viewState::showRefreshableError)
                        .addTo(disposables)
                }
            }
    }

    /**
     * canPlay holds when the balance is at least the price; for example, a balance of 100 and a
     * price of 100 gives true.
     */
    private fun playerInfo(user: UserInfo, caseType: CaseType): PlayView.PlayerInfo {
        return PlayView.PlayerInfo(
            canPlay = user.balance >= caseType.price
        )
    }
}
