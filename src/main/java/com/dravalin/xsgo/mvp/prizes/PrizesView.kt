package com.dravalin.xsgo.mvp.prizes

import com.dravalin.xsgo.api.trade.Prize
import com.dravalin.xsgo.api.trade.SendPrizeResult
import com.dravalin.xsgo.mvp.base.BaseView
import com.dravalin.xsgo.mvp.base.pagination.PaginateView

/**
 * Prize list screen contract on top of the base and pagination views. Each show call has a hide
 * partner; showPrizesEmpty pairs with hideEmpty. Messages and errors have no hide call.
 */
interface PrizesView : BaseView, PaginateView<Prize> {

    /**
     * Show sent prize
     *
     * @param result Send result
     */
    fun showPrize(result: SendPrizeResult)

    /** Show/hide refreshing indicator */
    fun showRefreshing()
    fun hideRefreshing()

    /** Show/hide end indicator */
    fun showEnd()
    fun hideEnd()

    /** Show/hide loading indicator */
    fun showPrizesLoading()
    fun hidePrizesLoading()

    /** Show/hide empty indicator */
    fun showPrizesEmpty()
    fun hideEmpty()

    /**
     * Show message
     *
     * @param message Message
     */
    fun showMessage(message: String?)

    /**
     * Show error
     *
     * @param error Exception
     */
    fun showPrizesError(error: Throwable)

    /** Show/hide the progress of sending a prize */
    fun showSendingProgress()
    fun hideSendingProgress()

    /** Show the progress of saving the trade URL */
    fun showTradeUrlSavingProgress()

    /** Show an error under the trade URL field */
    fun showTradeUrlError(error: Throwable)

    // The names PrizesViewState records the calls under; each one goes to the view call above.

    fun showSendResult(result: SendPrizeResult) = showPrize(result)
    fun setTradeUrl(url: String?) = showMessage(url)
    fun showTradeUrlProgress() = showTradeUrlSavingProgress()
    fun hideTradeUrlProgress() = hideEmpty()
    fun showSetTradeUrl() = showRefreshing()
    fun hideSetTradeUrl() = hideRefreshing()
    fun showSetTradeUrlHelp() = showEnd()
    fun hideTradeUrlError() = hideEnd()

    // The names PrizesPresenter calls; PrizesViewState records them as the commands above.

    fun showLoading2() = showSendingProgress()
    fun hideLoading2() = hideSendingProgress()
    fun showTradeUrl(url: String?) = setTradeUrl(url)
    fun showEmpty2() = showTradeUrlProgress()
}
