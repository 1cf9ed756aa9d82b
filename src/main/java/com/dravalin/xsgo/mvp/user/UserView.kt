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

    fun showQuests(quests: List<Quest>)

    fun showProgress()

    fun hideQuest(quest: Quest)

    override fun showError(throwable: Throwable)

    fun showQuestCompleted(quest: Quest)

    fun showCount(count: Int)

    /** The quest list's load error, shown in place of the list; hideQuestsLoadingError clears it. */
    fun showQuestLoadingError(error: Throwable)

    // The names the ViewState (UserViewState) records and replays; those with a body hand on to
    // the method above that UserFragment implements.

    fun setMinQuestsCount(minQuestsCount: Int) = showCount(minQuestsCount)

    fun setSoundEnabled(enabled: Boolean)

    fun setUserInfo(user: UserInfo)

    fun showQuestsHint()

    fun showLogoutDialog(user: UserInfo)

    fun showLogoutProgress() = showProgress()

    fun hideLogoutProgress()

    fun setQuests(quests: List<Quest>) = showQuests(quests)

    fun updateQuest(quest: Quest) = showQuest(quest)

    fun updateAndRemoveQuest(quest: Quest) = hideQuest(quest)

    fun removeQuest(quest: Quest) = showQuestCompleted(quest)

    fun showQuestsLoading()

    fun hideQuestsLoading()

    fun hideQuestsLoadingError()

    /** Attaches the ads to this view (bindAd). */
    fun showAds(ads: Array<out Ad>) = bindAd(*ads)
}
