/*
 * Data access for stored case types, read through RxJava types. replaceAll deletes every row and
 * then inserts the given list. observeByType wraps the protected per-type stream so that repeated
 * equal emissions are dropped.
 */
package com.dravalin.xsgo.db.dao

import com.dravalin.xsgo.db.entities.CaseTypeEntity
import com.dravalin.xsgo.db.entities.CaseTypePriceKeysTuple
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

abstract class CaseTypeDao {

    abstract fun getAll(): Single<List<CaseTypeEntity>>

    abstract fun insert(vararg caseTypes: CaseTypeEntity)

    abstract fun deleteAll()

    /**
     * An empty list just leaves the table empty.
     */
    open fun replaceAll(caseTypes: List<CaseTypeEntity>) {
        deleteAll()
        insert(*caseTypes.toTypedArray())
    }

    protected abstract fun getByTypeUpdaterInner(caseType: String): Flowable<CaseTypeEntity>

    /**
     * distinctUntilChanged compares each entity with the previous one by equals, so a write that
     * leaves the row equal emits nothing new.
     */
    fun observeByType(caseType: String): Flowable<CaseTypeEntity> =
        getByTypeUpdaterInner(caseType).distinctUntilChanged()

    abstract fun findByType(caseType: String): Maybe<CaseTypePriceKeysTuple>

    abstract fun updateKeysCount(
        caseType: String,
        by: Int
    )

    abstract fun setHasQuestsForKey(types: List<String>)
}
