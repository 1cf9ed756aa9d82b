package com.dravalin.xsgo.mvp.play

import com.dravalin.xsgo.api.model.cases.CaseContent
import com.dravalin.xsgo.api.model.cases.CaseItem
import com.dravalin.xsgo.api.model.cases.CaseType
import com.dravalin.xsgo.mvp.base.BaseView

interface PlayView : BaseView {
    fun showError(throwable: Throwable)
    fun setLoading(isLoading: Boolean)
    fun showProgress()
    fun hideProgress()
    fun showEmpty()
    fun resetScroll()
    fun showSpinResult()
    fun showWinAnimation()
    fun showCaseContent(items: CaseContent)
    fun showItem(item: CaseItem)
    fun showCase(kase: CaseType)
    /**
     * Carries only whether funds suffice, not the balance itself.
     */
    fun showFundsInfo(info: PlayerInfo)

    data class PlayerInfo(val fundsSufficient: Boolean)
}
