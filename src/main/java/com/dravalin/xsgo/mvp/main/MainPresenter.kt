/*
 * Drives the main screen. At construction it sends a logged-out user to login, and on the first
 * view attach it starts several Rx subscriptions, all added to the shared disposables. A version
 * check retries with a growing delay and shows an update dialog when one is needed. Quest
 * progress, giveaway end times and a remote flag also feed the view. A watcher for unauthorized
 * network responses sends the user back to login, and the nav data picks the root screen unless
 * screens already exist.
 */
package com.dravalin.xsgo.mvp.main

import ru.terrakok.cicerone.NavigatorHolder
import com.dravalin.share.api.appinfo.AppVerRepo
import com.dravalin.share.api.rx.schedule
import com.dravalin.share.api.tracking.EventTracker
import com.dravalin.xsgo.api.net.NetApi
import com.dravalin.xsgo.config.RemoteConfig
import com.dravalin.xsgo.helpers.ErrorParser
import com.dravalin.xsgo.mvp.base.BasePresenter
import com.dravalin.xsgo.mvp.base.PresenterContextInfo
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator.Screen
import com.dravalin.xsgo.mvp.reps.quests.QuestsRepo
import com.dravalin.xsgo.mvp.reps.top.TopRepository
import com.dravalin.xsgo.mvp.reps.user.UserStorage
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@MainScope
class MainPresenter @Inject constructor(private val router: ScreenNavigator,
                                        private val userStorage: UserStorage,
                                        private val appVerRepo: AppVerRepo,
                                        private val navigatorHolder: NavigatorHolder,
                                        private val net: NetApi,
                                        private val errorParser: ErrorParser,
                                        private val presCtx: PresenterContextInfo,
                                        private val quests: QuestsRepo,
                                        private val tracker: EventTracker,
                                        private val topRepo: TopRepository,
                                        private val constants: RemoteConfig)
    : BasePresenter<MainView>() {

    private var unauthorizedDisposable: Disposable? = null
    /**
     * Null context data yields null here, while data of another type would make the cast throw.
     */
    private val navData by lazy { presCtx.data as com.dravalin.xsgo.mvp.main.MainNavData? }

    /**
     * Runs before any view attaches, and onFirstViewAttach checks login again and returns early,
     * so a logged-out user starts no subscriptions.
     */
    init {
        if (!userStorage.isLoggedIn()) {
            router.navigateToLogin()
        }
    }

    override fun onFirstViewAttach() {
        if (!userStorage.isLoggedIn()) return
        subscribeUnauthorized()
        // Failures are retried by RetryDelayFunction, and any error that still reaches the
        // subscriber is dropped.
        appVerRepo.version().toFlowable(BackpressureStrategy.LATEST)
                .schedule()
                .retryWhen(RetryDelayFunction)
                .subscribe({ appVersion ->
                    if (appVersion.needsUpdate()) {
                        view().showUpdateDialog(appVersion)
                    }
                }, IgnoreVersionError)
                .addTo(disposables)

        view().showBalanceView()
        val navData = navData
        // A root is set when screens don't already exist or there is no nav data: CASES after
        // login, and USER otherwise, including when nav data is null.
        if (navData?.hasScreens != true) {
            val target = if (navData?.fromLogin == true) Screen.CASES else Screen.USER
            router.newRootChain(target)
        }
        quests.questsProgressUpdates()
                .schedule()
                .subscribe({ quest ->
                    if (quest.progressCurrent != 0) {
                        view().enqueueShowQuestUpdate(quest)
                    }
                }, tracker::reportError)
                .addTo(disposables)
        topRepo.topsUpdater().schedule().subscribe { tops ->
            val endDate = tops.mapNotNull { it.giveawayDetails?.endDate?.time }.minOrNull()
            // Uses the soonest giveaway end among the tops. For end times 5000 and 3000 ms this is
            // 3000. With no end dates the timer is hidden, and an end already past clamps to 0.
            if (endDate == null) view().hideTimeForTopRemains()
            else view().setTimeForTopRemains(Math.max(0L, endDate - System.currentTimeMillis()))
        }.addTo(disposables)
        // Only the first emitted flag is used. firstOrError fails on an empty source, and that
        // error goes to the tracker.
        constants.isRpsEnabled()
                .schedule()
                .firstOrError()
                .subscribe(view()::setRpsButton, tracker::reportError)
                .addTo(disposables)
    }

    /**
     * Replaces the navigation chain with target as its new root, the same call used for the
     * initial screen.
     */
    fun openScreen(target: Screen) {
        router.newRootChain(target)
    }

    fun goBack() {
        router.goBack()
    }

    /**
     * Navigates to the market route.
     */
    fun openSettings() {
        router.navigateToMarket()
    }

    /**
     * The subscription is kept in a field so the handler can dispose it. After the first event,
     * the handler routes to login, removes the navigator and shows the parsed error.
     */
    private fun subscribeUnauthorized() {
        unauthorizedDisposable = net.unauthorizedWatcher()
                .schedule()
                .subscribe({
                    // Disposing here stops further events, so repeated unauthorized responses give
                    // only one redirect.
                    unauthorizedDisposable?.dispose()
                    unauthorizedDisposable = null
                    router.navigateToLogin()
                    navigatorHolder.removeNavigator()
                    router.showError(errorParser.parse(it))
                }, IgnoreUnauthorizedError)
                .addTo(disposables)
    }

    /**
     * Having an error consumer keeps a failed version check from reaching RxJava's global error
     * handler.
     */
    private object IgnoreVersionError : Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }

    private object IgnoreUnauthorizedError : Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }

    // Retries forever, waiting one second longer after each failed attempt.
    private object RetryDelayFunction : Function<Flowable<Throwable>, Publisher<*>> {
        override fun apply(errors: Flowable<Throwable>): Publisher<*> {
            // Pairs each error with its attempt number 1, 2, 3 and so on, so the waits are 1 s, 2
            // s, 3 s. The range ends after Integer.MAX_VALUE attempts, which completes the zip and
            // stops retrying.
            return errors.zipWith(Flowable.range(1, Integer.MAX_VALUE), RetryCountZipper)
                    .flatMap(RetryDelayTimer)
        }

        private object RetryCountZipper : BiFunction<Throwable, Int, Int> {
            /**
             * Keeps only the attempt number and discards the error.
             */
            override fun apply(t1: Throwable, t2: Int): Int = t2
        }

        private object RetryDelayTimer : Function<Int, Flowable<Long>> {
            /**
             * Emits once after t seconds, and that emission makes retryWhen resubscribe to the
             * version source.
             */
            override fun apply(t: Int): Flowable<Long> = Flowable.timer(t.toLong(), TimeUnit.SECONDS)
        }
    }
}
