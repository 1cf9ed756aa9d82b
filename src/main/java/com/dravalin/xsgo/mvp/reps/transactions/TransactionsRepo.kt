/*
 * Marks the transactions source as a pager of NetEvent pages.
 */
package com.dravalin.xsgo.mvp.reps.transactions

import com.dravalin.xsgo.api.models.transactions.NetEvent
import com.dravalin.xsgo.mvp.base.pagination.adapter.PageSource

interface TransactionsRepo: PageSource<NetEvent>
