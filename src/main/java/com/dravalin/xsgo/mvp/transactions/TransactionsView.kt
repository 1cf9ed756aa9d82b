/*
 * Contract for the transactions screen: the base view plus paginated display of events.
 */
package com.dravalin.xsgo.mvp.transactions

import com.dravalin.xsgo.api.model.transactions.NetEvent
import com.dravalin.xsgo.mvp.base.BaseView
import com.dravalin.xsgo.mvp.base.pagination.PaginateView

interface TransactionsView : BaseView, PaginateView<NetEvent>
