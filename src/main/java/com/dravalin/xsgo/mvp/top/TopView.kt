/*
 * Contract the top screen implements: it shows the top lists, switches the progress and refresh
 * indicators and reports errors.
 */
package com.dravalin.xsgo.mvp.top

import com.dravalin.xsgo.api.model.top.Top
import com.dravalin.xsgo.mvp.base.BaseView

interface TopView : BaseView {
    fun setData(tops: List<Top>)
    fun showProgress()
    fun hideProgress()
    fun hideRefreshing()
    fun showErrorMessage(throwable: Throwable)
}
