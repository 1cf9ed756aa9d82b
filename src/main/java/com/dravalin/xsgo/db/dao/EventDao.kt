package com.dravalin.xsgo.db.dao

import com.dravalin.xsgo.db.entities.TransactionEntity
import io.reactivex.Single

abstract class EventDao {
    abstract fun getEvents(offset: Int, limit: Int): Single<List<TransactionEntity>>

    /**
     * Unlike getEvents, insertAll and deleteAll run synchronously on the calling thread.
     */
    abstract fun insertAll(events: List<TransactionEntity>)

    abstract fun deleteAll()
}
