package com.dravalin.xsgo.mvp.main

import com.dravalin.share.api.appinfo.AppVerRepo
import com.dravalin.xsgo.api.quest.Quest
import com.dravalin.xsgo.mvp.base.BaseView

/**
 * View contract adding prize, share status, balance and loading display to BaseView.
 */
interface MainView : BaseView {

    fun showPrize(quest: Quest)

    fun showShareStatus(status: AppVerRepo.AppVersion)

    fun showBalance(balance: Long)

    fun setButtonsEnabled(enabled: Boolean)

    fun showLoading()
    fun hideLoading()

    // The names MainViewState records and replays; MainActivity answers each with its call above.
    fun showBalanceView()
    fun setTimeForTopRemains(remainingTime: Long)
    fun hideTimeForTopRemains()
    fun setRpsButton(rpsVisible: Boolean)
    fun enqueueShowQuestUpdate(quest: Quest)
    fun showUpdateDialog(updateInfo: AppVerRepo.AppVersion)
}
