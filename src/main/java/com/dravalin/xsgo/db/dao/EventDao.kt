package com.dravalin.xsgo.db.dao

import com.dravalin.xsgo.db.entities.TransactionEntity
import io.reactivex.Single

abstract class EventDao {
    abstract fun getEvents(limit: Int, offset: Int): Single<List<TransactionEntity>>

    /** Newest first: limit rows after the first offset ones. */
    fun getPage(limit: Int, offset: Int): Single<List<TransactionEntity>> = getEvents(limit, offset)

    /**
     * Unlike getEvents, insertAll and deleteAll run synchronously on the calling thread.
     */
    abstract fun insertAll(events: List<TransactionEntity>)

    abstract fun deleteAll()
}
