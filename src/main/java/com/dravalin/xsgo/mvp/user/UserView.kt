package com.dravalin.xsgo.mvp.user

import com.dravalin.share.api.ads.Ad
import com.dravalin.xsgo.api.quest.Quest
import com.dravalin.xsgo.api.model.user.UserInfo
import com.dravalin.xsgo.mvp.base.BaseView

/**
 * Quest screen contract: loading, refreshing and retry states, single quest updates, completion
 * notices, errors and a count display.
 */
interface UserView : BaseView {
    fun showQuest(quest: Quest)

    fun showQuestEvent(event: UserInfo)

    fun showQuests(quests: List<Quest>)

    fun showLoading(forced: Boolean)

    fun hideProgress()

    fun showProgress()

    fun showRefreshing()

    fun hideRefreshing()

    fun showRetry()

    fun hideRetry()

    fun hideQuest(quest: Quest)

    fun hideQuestEvent(event: UserInfo)

    override fun showError(throwable: Throwable)

    fun showQuestCompleted(quest: Quest)

    fun showCount(count: Int)

    /** The quest list's load error, shown in place of the list; hideRetry clears it. */
    fun showQuestLoadingError(error: Throwable)

    // The names the ViewState (UserPresenter2) records and replays; each hands on to the method
    // above that UserFragment implements.

    fun setMinQuestsCount(minQuestsCount: Int) = showCount(minQuestsCount)

    fun setSoundEnabled(isSoundEnabled: Boolean) = showLoading(isSoundEnabled)

    fun setUserInfo(userInfo: UserInfo) = showQuestEvent(userInfo)

    fun showQuestsHint() = hideProgress()

    fun showLogoutDialog(userInfo: UserInfo) = hideQuestEvent(userInfo)

    fun showLogoutProgress() = showProgress()

    fun hideLogoutProgress() = showRefreshing()

    fun setQuests(quests: List<Quest>) = showQuests(quests)

    fun updateQuest(quest: Quest) = showQuest(quest)

    fun updateAndRemoveQuest(quest: Quest) = hideQuest(quest)

    fun removeQuest(quest: Quest) = showQuestCompleted(quest)

    fun showQuestsLoading() = hideRefreshing()

    fun hideQuestsLoading() = showRetry()

    fun hideQuestsLoadingError() = hideRetry()

    /** The logout confirmation for this user (showLogoutDialog). */
    fun showUserInfo(userInfo: UserInfo) = showLogoutDialog(userInfo)

    /** Attaches the ads to this view (bindAd). */
    fun showAds(ads: Array<out Ad>) = bindAd(*ads)
}
