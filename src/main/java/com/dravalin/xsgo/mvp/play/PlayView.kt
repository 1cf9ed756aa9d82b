package com.dravalin.xsgo.mvp.play

import com.dravalin.xsgo.api.model.cases.CaseContent
import com.dravalin.xsgo.api.model.cases.CaseItem
import com.dravalin.xsgo.api.model.cases.CaseType
import com.dravalin.xsgo.mvp.base.BaseView

interface PlayView : BaseView {
    override fun showError(throwable: Throwable)
    fun showProgress()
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

    data class PlayerInfo(val canPlay: Boolean) {
        /** Read by the play binding: the balance covers the case price. */
        fun canSpin() = canPlay
    }

    // The commands PlayViewState records; those with a body land on the method above that does its
    // work.

    fun setSoundEnabled(soundEnabled: Boolean)

    fun setCaseInfo(caseInfo: CaseType) = showCase(caseInfo)

    /** Content is stale (a case was just opened, or it is being reloaded). */
    fun invalidateCaseContent() = showProgress()

    fun setCaseContent(caseContent: CaseContent) = showCaseContent(caseContent)

    fun setPlayerInfo(playerInfo: PlayerInfo) = showFundsInfo(playerInfo)

    fun showContentLoading()

    fun hideContentLoading()

    fun startPlayAnimation() = showSpinResult()

    fun revertScreenState() = showWinAnimation()

    /** An error shown over the roulette until the next load; showError shows a dialog. */
    fun showRefreshableError(e: Throwable)

    fun hideRefreshableError() = resetScroll()

    fun showPrize(prize: CaseItem) = showItem(prize)
}
