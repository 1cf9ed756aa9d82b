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
}
