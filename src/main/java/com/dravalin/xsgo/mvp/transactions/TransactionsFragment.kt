/*
 * Hosts the transactions list and connects it to the injected presenter's pagination loader and a
 * new adapter. It also forwards swipe-to-refresh to the presenter. The data binding exists only
 * from onCreateView until onDestroyView, and recyclerView reads through it, so both are null
 * outside that span.
 */
package com.dravalin.xsgo.mvp.transactions

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravalin.xsgo.api.model.transactions.NetEvent
import com.dravalin.xsgo.databinding.TransactionsBinding
import com.dravalin.xsgo.mvp.base.pagination.PaginateFragment
import com.dravalin.xsgo.mvp.base.pagination.attach
import com.firelandstudio.xcases.R
import javax.inject.Inject

class TransactionsFragment : PaginateFragment<NetEvent>(), TransactionsView {

    override fun getScope(): Any
        = TransactionsScope::class.java

    @Inject lateinit var presenter: TransactionsPresenter
    override val recyclerView: RecyclerView?
        get() = binding?.itemsList

    /**
     * The presenter Moxy binds to this view (read by TransactionsFragmentPresenterBinder).
     */
    fun getPaginationAdapter(): TransactionsPresenter = presenter

    /**
     * This screen draws nothing extra for the empty and error states.
     */
    override fun showEmpty() {}
    override fun clearError() {}

    private var binding: TransactionsBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<TransactionsBinding>(inflater, R.layout.fragment_transactions, container, false).apply {
            // Setting the field here means binding, and through it recyclerView, is already
            // non-null while attach and the refresh listener are set up below.
            this@TransactionsFragment.binding = this
            this.presenter = this@TransactionsFragment.presenter
            itemsList.attach(
                pagination = this@TransactionsFragment.presenter.pagination,
                adapter = TransactionsAdapter(this@TransactionsFragment.presenter)
            )
            refreshLayout.setOnRefreshListener(this@TransactionsFragment.presenter::onSwipeToRefresh)
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * After the base behaviour, stops the swipe-refresh spinner. The null checks make this do
     * nothing once the view has been destroyed.
     */
    override fun hideLoading() {
        super.hideLoading()
        binding?.refreshLayout?.isRefreshing = false
    }
}
