/*
 * Stores top entries; replaceAll empties the table before inserting the new list, so only that
 * list remains.
 */
package com.dravalin.xsgo.db.dao

import com.dravalin.xsgo.db.entities.TopEntity
import io.reactivex.Single

abstract class TopDao {
    abstract fun insertAll(tops: List<TopEntity>)

    abstract fun getAll(): Single<List<TopEntity>>

    open fun replaceAll(tops: List<TopEntity>) {
        deleteAll()
        insertAll(tops)
    }

    abstract fun deleteAll()
}
