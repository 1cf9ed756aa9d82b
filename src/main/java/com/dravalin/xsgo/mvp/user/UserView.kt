package com.dravalin.xsgo.mvp.user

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

    fun showError(throwable: Throwable)

    fun showQuestCompleted(quest: Quest)

    fun showCount(count: Int)
}
