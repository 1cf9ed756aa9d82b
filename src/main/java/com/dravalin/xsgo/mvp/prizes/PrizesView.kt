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
    fun showMessage(message: String)

    /**
     * Show error
     *
     * @param error Exception
     */
    fun showPrizesError(error: Throwable)
}
