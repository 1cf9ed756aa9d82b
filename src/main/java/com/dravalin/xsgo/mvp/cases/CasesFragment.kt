/*
 * Hosts the cases list and implements CasesView for the injected CasesPresenter. The adapter's
 * clicks and the swipe-to-refresh gesture go to the presenter. The presenter's calls come back as
 * changes to binding variables or to the adapter. The binding exists only between onCreateView and
 * onDestroyView. Each view method uses safe calls, so calls that arrive outside that window do
 * nothing.
 */
package com.dravalin.xsgo.mvp.cases

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.annotation.ColorInt
import android.support.design.widget.Snackbar
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravalin.xsgo.api.model.cases.CaseType
import com.dravalin.xsgo.databinding.CasesFragmentBinding
import com.dravalin.xsgo.helpers.ErrorParser
import com.dravalin.xsgo.mvp.base.BaseFragment
import com.dravalin.xsgo.mvp.base.pagination.addItemMargins
import com.dravalin.xsgo.mvp.utils.UiUtils
import com.firelandstudio.xcases.R
import javax.inject.Inject

internal class CasesFragment : BaseFragment(), CasesView {

    @Inject
    lateinit var presenter: CasesPresenter

    @Inject
    lateinit var errorParser: ErrorParser

    private var binding: CasesFragmentBinding? = null

    /**
     * The scope is the PresenterScope annotation class, the same scope CasesPresenter is marked
     * with.
     */
    override fun getScope(): Any =
        PresenterScope::class.java

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<CasesFragmentBinding>(
            inflater, R.layout.fragment_cases, container, false
        )
        this.binding = binding
        binding.presenter = presenter
        binding.listView.layoutManager = LinearLayoutManager(context)
        // The adapter gets the presenter's onItemClick, so a tapped row goes straight to
        // navigation.
        binding.listView.adapter = CasesAdapter(presenter::onItemClick)
        binding.listView.addItemMargins(vertical = R.dimen.list_item_margin_vertical_large)
        binding.refreshLayout.setOnRefreshListener(presenter::onSwipeToRefresh)
        binding.listView.isNestedScrollingEnabled = false
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here turns later presenter callbacks into no-ops instead of
        // touching a destroyed view.
        binding = null
    }

    override fun showLoading() {
        binding?.loading = true
    }

    override fun hideLoading() {
        // Also stops the swipe spinner, because onSwipeToRefresh fetches do not call showLoading
        // yet still end here.
        binding?.refreshLayout?.isRefreshing = false
        binding?.loading = false
    }

    override fun showError(ex: Throwable) {
        // This loading error is shown as the list's empty message and stays until clearError sets
        // it back to null.
        binding?.emptyMessage = errorParser.parse(ex)
    }

    override fun showErrorSnackbar(ex: Throwable) {
        // With no view there is nothing to anchor the snackbar to, so the error is dropped.
        val view = view ?: return
        val snackbar = Snackbar.make(view, errorParser.parse(ex), Snackbar.LENGTH_LONG)
            .setAction(
                R.string.retry
            ) { presenter.retry() }

        @ColorInt val color = UiUtils.getColor(context, R.color.snack_bar_background)
        snackbar.view.setBackgroundColor(color)
        snackbar.show()
    }

    override fun showErrorMessage(error: Throwable) {
        // This calls BaseFragment's showError, not the override above, so it reaches the base
        // class's error display.
        super.showError(error)
    }

    /** Read by CasesPresenterBinder. */
    fun getPresenterInternal(): CasesPresenter = presenter

    override fun clearError() {
        binding?.emptyMessage = null
    }

    /**
     * This does nothing if the binding is gone or the adapter is not a CasesAdapter. Items are
     * merged, never cleared.
     */
    override fun addData(data: List<CaseType>) {
        (binding?.listView?.adapter as? CasesAdapter)?.replaceItems(
            data
        )
    }
}
