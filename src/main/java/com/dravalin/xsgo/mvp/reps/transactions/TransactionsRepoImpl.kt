/*
 * Pages NetEvent transactions from NetApi by limit and offset and mirrors them into the local
 * event table. When a network page is the last one, a marker row is stored after its events. Cache
 * reads fetch one row beyond the limit, drop markers and report the end of the list only when the
 * last fetched row is the marker. For example, with limit 20, eight stored events plus the marker
 * give nine rows, so the page holds eight events with isEnd true.
 */
package com.dravalin.xsgo.mvp.reps.transactions

import com.dravalin.xsgo.api.models.transactions.NetEvent
import com.dravalin.xsgo.api.net.NetApi
import com.dravalin.xsgo.db.AppDb
import com.dravalin.xsgo.db.converters.toEntity
import com.dravalin.xsgo.db.converters.toNet
import com.dravalin.xsgo.db.dao.EventDao
import com.dravalin.xsgo.db.entities.TransactionEntity
import com.dravalin.xsgo.mvp.base.pagination.adapter.DataPage
import com.dravalin.xsgo.mvp.base.pagination.adapter.PaginateAdapter
import io.reactivex.Single
import java.util.Date
import java.util.UUID
import javax.inject.Inject

class TransactionsRepoImpl @Inject constructor(
    private val net: NetApi, private val db: AppDb
) : PaginateAdapter<NetEvent>(),
    TransactionsRepo {

    /**
     * Fetched from AppDb on every access rather than kept in a field.
     */
    private val dao: EventDao get() = db.eventDao()

    override fun saveToCache(page: DataPage<NetEvent>) {
        val entities = page.data.map { it.toEntity() }.let {
            // Only the final page gets the marker, so a last page of 7 events inserts 8 rows.
            if (page.isEnd) it + createEmptyEntry() else it
        }
        dao.insertAll(entities)
    }

    /**
     * A short reply ends the list: with limit 20, a reply of 7 items gives isEnd true.
     */
    override fun getNetPage(limit: Int, offset: Int): Single<DataPage<NetEvent>> =
        net.transactions(limit, offset).map { page -> DataPage(page, offset, page.size < limit) }

    // One extra row is requested so the end marker can be detected
    override fun getCachePage(limit: Int, offset: Int): Single<DataPage<NetEvent>> =
        dao.getPage(limit + 1, offset).map { page ->
            DataPage(
                data = page.asSequence()
                    .filter { !it.isLastMarker }
                    .take(limit)
                    .map { it.toNet() }
                    .toList(),
                offset = offset,
                isEnd = page.lastOrNull()?.isLastMarker == true
            )
        }

    // Marker row stored after the last page to flag the end of the list
    private fun createEmptyEntry(): TransactionEntity = TransactionEntity(
        id = UUID(0L, 0L),
        type = null,
        itemQty = -1,
        createdAt = Date(0L)
    )
}
