/*
 * Renders transaction events in a paginated list. The base adapter receives the presenter's item
 * comparator for ordering and its loadNextPage as the retry action. This class only inflates each
 * item layout and sets the event on its binding.
 */
package com.dravalin.xsgo.mvp.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dravalin.xsgo.api.model.transactions.NetEvent
import com.dravalin.xsgo.databinding.TransactionsItemBinding
import com.dravalin.xsgo.mvp.base.pagination.PaginateAdapter

internal class TransactionsAdapter(presenter: TransactionsPresenter) : PaginateAdapter<NetEvent>(
    clazz = NetEvent::class.java,
    comparator = presenter.pagination.itemComparator,
    retryClickListener = presenter.pagination::loadNextPage
) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<NetEvent> = TransactionViewHolder(
        TransactionsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    private class TransactionViewHolder(private val binding: TransactionsItemBinding) : ItemViewHolder<NetEvent>(binding.root) {

        override fun bindItem(item: NetEvent) {
            binding.item = item
        }
    }
}
