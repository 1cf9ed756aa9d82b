/*
 * Presenter for the transactions screen. It opens the feedback screen through the navigator and
 * owns a pagination loader that requests event pages from the repository. The fragment and the
 * adapter both attach to that loader.
 */
package com.dravalin.xsgo.mvp.transactions

import com.dravalin.xsgo.api.model.transactions.NetEvent
import com.dravalin.xsgo.mvp.base.BasePresenter
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator
import com.dravalin.xsgo.mvp.base.pagination.ItemComparator
import com.dravalin.xsgo.mvp.base.pagination.PaginationLoader
import com.dravalin.xsgo.mvp.reps.transactions.TransactionsRepo
import javax.inject.Inject

@TransactionsScope
class TransactionsPresenter @Inject constructor(
    private val repo: TransactionsRepo,
    private val router: ScreenNavigator
) : BasePresenter<TransactionsView>() {

    fun openFeedback() {
        router.navigateToFeedback()
    }

    val pagination = object : PaginationLoader<NetEvent>(viewState, disposables, 15, 5) {
        override val itemComparator: ItemComparator<NetEvent>
            get() = ItemComparator.factory(NetEvent::id, { it }, { -it.date.time })

        // The loader passes offset first, but the repository takes limit first.
        override fun requestPage(offset: Int, limit: Int, isSilent: Boolean) = repo.loadPages(limit, offset, isSilent)
    }

    fun onSwipeToRefresh() {
        pagination.refresh(false)
    }
}
