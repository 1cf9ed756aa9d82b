/*
 * Runs the user screen: it loads the quest list and streams user info, quest progress and ad
 * events into the view. It also routes user actions to navigation, settings, logout and the quest
 * callback. attachView wires the live streams into disposables, which detachView clears, so each
 * attach subscribes again. Quest loading, logout and ad event subscriptions go into
 * compositeDisposable instead.
 */
package com.dravalin.xsgo.mvp.user

import android.app.Activity
import com.arellomobile.mvp.InjectViewState
import com.dravalin.share.api.ad.AdEvent
import com.dravalin.share.api.ad.RxAdAdapter
import com.dravalin.share.api.auth.AuthRepository
import com.dravalin.share.api.rx.applySchedulers
import com.dravalin.share.api.storage.getUser
import com.dravalin.share.api.tracking.EventTracker
import com.dravalin.xsgo.ads.AdapterRegistry
import com.dravalin.xsgo.api.quest.Quest
import com.dravalin.xsgo.api.models.user.UserInfo
import com.dravalin.xsgo.config.AppConfiguration
import com.dravalin.xsgo.config.AppSettings
import com.dravalin.xsgo.mvp.base.BasePresenter
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator
import com.dravalin.xsgo.mvp.reps.quests.QuestsRepo
import com.dravalin.xsgo.mvp.reps.user.UserRepo
import com.dravalin.xsgo.mvp.reps.user.UserStorage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@InjectViewState
class UserPresenter @Inject constructor(
    private val userRepo: UserRepo,
    private val userStorage: UserStorage,
    private val auth: AuthRepository<UserInfo>,
    private val router: ScreenNavigator,
    private val questsRepo: QuestsRepo,
    private val questsInteractor: QuestCallback,
    private val tracker: EventTracker,
    private val appSettings: AppSettings,
    private val appConfig: AppConfiguration,
    adFactory: AdapterRegistry
    ) : BasePresenter<UserView>() {

    /**
     * Each adapter is fetched on first access, which happens in attachView; the quest adapter is
     * read only when the second ad is enabled.
     */
    private val owAd by lazy { adFactory.getAdapter(AdapterRegistry.AdPlatform.OW) }
    private val questAd by lazy { adFactory.getAdapter(AdapterRegistry.AdPlatform.QUEST) }

    override fun initialize() {
        // The first load shows both the progress and the list refreshing indicator.
        loadQuests(true, true)
        viewState.setSoundEnabled(appSettings.isSoundEnabled)
        // The count is 4 with the second ad enabled and 3 otherwise; the same flag decides whether
        // questAd is observed in attachView.
        viewState.showCount(if (appConfig.isSecondAdEnabled()) 4 else 3)
    }

    override fun attachView(view: UserView) {
        super.attachView(view)
        // distinctUntilChanged filters only current(), so repeated equal users from it are
        // dropped, while updater() values are merged after the filter and always reach
        // setUserInfo.
        userRepo.current()
                .distinctUntilChanged()
                .mergeWith(userRepo.updater())
                .applySchedulers()
                .subscribe(viewState::setUserInfo).addTo(disposables)

        questsRepo.questsProgress().applySchedulers().subscribe { quest ->
            when(quest.status) {
                Quest.QuestStatus.NOT_COMPLETED -> viewState.showQuest(quest)
                Quest.QuestStatus.COMPLETED -> viewState.hideQuest(quest)
                Quest.QuestStatus.UNKNOWN -> viewState.showQuestCompleted(quest)
            }
        }.addTo(disposables)
        observeAd(view, owAd)
        if (appConfig.isSecondAdEnabled()) observeAd(view, questAd)
    }

    override fun detachView(view: UserView) {
        super.detachView(view)
        // Only attach-time subscriptions are cancelled here; those in compositeDisposable are not
        // touched.
        disposables.clear()
    }

    fun refreshQuests() {
        loadQuests(showProgress = false, showListRefreshing = false)
    }

    /** Pull-to-refresh (the fragment's refresh listener): refreshQuests. */
    fun onRefresh() = refreshQuests()

    /** A tap on a quest in the list (the adapter's click): onQuestSelected. */
    fun onQuestClick(quest: Quest) = onQuestSelected(quest)

    fun openSettings() {
        viewState.showQuestsHint()
    }

    fun updateSettings(enabled: Boolean) {
        appSettings.setSoundEnabled(enabled)
        // The view is updated from the stored setting rather than the argument, so it reflects
        // what appSettings kept.
        viewState.setSoundEnabled(appSettings.isSoundEnabled)
    }

    fun confirmLogout() {
        // With no stored user, no dialog is shown.
        userStorage.getUser()?.let {
            viewState.showLogoutDialog(it)
        }
    }

    fun logout(act: Activity) {
        // Progress is shown on subscribe and hidden on success or error alike; success opens login
        // and an error goes to showError.
        auth.logout(act)
                .applySchedulers()
                .doOnSubscribe { viewState.showProgress() }
                .doFinally { viewState.hideLogoutProgress() }
                .subscribe(router::toLogin, viewState::showError)
                .addTo(compositeDisposable)
    }

    fun goBack() {
        router.goBack()
    }

    /**
     * Unlike refreshQuests, this variant shows the list loading indicator.
     */
    fun reloadQuests() {
        loadQuests(showProgress = false, showListRefreshing = true)
    }

    fun onQuestSelected(quest: Quest) {
        questsInteractor.onQuestSelected(quest)
    }

    fun inviteFriends() {
        router.navigateTo(ScreenNavigator.Screen.INVITE_FRIENDS)
    }

    private fun loadQuests(showProgress: Boolean, showListRefreshing: Boolean) {
        questsRepo.actualQuests(showProgress)
            .applySchedulers()
            .doOnSubscribe {
                viewState.hideQuestsLoadingError()
                if (showListRefreshing) viewState.showQuestsLoading()
            }
            .doFinally { viewState.hideQuestsLoading() }
            .subscribe(viewState::setQuests, viewState::showQuestLoadingError)
            .addTo(compositeDisposable)
    }

    private fun observeAd(view: UserView, ad: RxAdAdapter) {
        // The view receives the adapter before its events are observed.
        view.showAds(arrayOf(ad))
        // Ad errors are shown to the user, except failed initialization
        ad.eventSource.applySchedulers().subscribe({
            // Only error events other than INIT_ERROR reach the view; a failure of the event
            // stream itself goes to the tracker.
            if (it.type.isError && it.type != AdEvent.AdEventType.INIT_ERROR) viewState.showError(it.error!!)
        }, tracker::reportError).addTo(compositeDisposable)
    }
}
