/*
 * Abstract Room database that hands out the top, case-type, quest and event DAOs; getCaseTypeDao
 * returns whatever caseTypeDao returns, under a second name.
 */
package com.dravalin.xsgo.db

import android.arch.persistence.room.RoomDatabase
import com.dravalin.xsgo.db.dao.CaseTypeDao
import com.dravalin.xsgo.db.dao.EventDao
import com.dravalin.xsgo.db.dao.QuestDao
import com.dravalin.xsgo.db.dao.TopDao

abstract class AppDb : RoomDatabase() {
    abstract fun topDao(): TopDao
    abstract fun caseTypeDao(): CaseTypeDao
    abstract fun questDao(): QuestDao
    abstract fun eventDao(): EventDao

    fun getCaseTypeDao(): CaseTypeDao = caseTypeDao()
}
