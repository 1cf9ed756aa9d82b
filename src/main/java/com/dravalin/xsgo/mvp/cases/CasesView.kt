package com.dravalin.xsgo.mvp.cases

import com.dravalin.xsgo.api.model.cases.CaseType
import com.dravalin.xsgo.mvp.base.BaseView

/**
 * Calls may come after the fragment's view is destroyed, so implementations must tolerate that.
 */
internal interface CasesView : BaseView {

    fun showLoading()
    fun hideLoading()
    fun clearError()
    override fun showError(ex: Throwable)
    fun showErrorSnackbar(ex: Throwable)
    fun addData(data: List<CaseType>)

    /** BaseView's error dialog, under the name CasesViewState gives it (showError is the loading error). */
    fun showErrorMessage(error: Throwable)
}
