package com.dravalin.xsgo.mvp.login

import com.dravalin.share.api.appinfo.AppVerRepo
import com.dravalin.xsgo.api.model.cases.CaseItem
import com.dravalin.xsgo.mvp.base.BaseView

/**
 * Contract LoginPresenter drives; LoginActivity keeps progress state across recreation.
 */
interface LoginView : BaseView {
    fun showUpdate(ver: AppVerRepo.AppVersion)
    fun showItems(body: List<CaseItem>)
    fun showProgress()
    fun hideProgress()
    fun playMusic()

    // The names LoginViewState records and replays; LoginActivity answers them with the calls above.
    fun showLoggingProgress()
    fun showUpdateDialog(ver: AppVerRepo.AppVersion)
    fun setRouletteData(items: List<CaseItem>)
}

// The names LoginPresenter calls, for the commands LoginViewState records.
internal fun LoginView.showLoading() = showLoggingProgress()
internal fun LoginView.hideLoading() = hideProgress()
internal fun LoginView.showCaseItems(items: List<CaseItem>) = setRouletteData(items)
internal fun LoginView.playIntro() = playMusic()
