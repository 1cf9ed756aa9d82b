package com.dravalin.xsgo.mvp.main

import com.dravalin.share.api.appinfo.AppVerRepo
import com.dravalin.xsgo.api.quest.Quest
import com.dravalin.xsgo.mvp.base.BaseView

/**
 * View contract adding the balance strip, the Top countdown badge, the RPS tab, the quest toast and
 * the update dialog to BaseView.
 */
interface MainView : BaseView {

    fun showBalanceView()
    fun setTimeForTopRemains(milliseconds: Long)
    fun hideTimeForTopRemains()
    fun setRpsButton(enabled: Boolean)
    fun enqueueShowQuestUpdate(quest: Quest)
    fun showUpdateDialog(ver: AppVerRepo.AppVersion)
}
