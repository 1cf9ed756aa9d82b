/*
 * Each call builds a new AppDb instance backed by the database file db.db.
 */
package com.dravalin.xsgo.db

import android.arch.persistence.room.Room
import android.content.Context

object DatabaseFactory {
    fun createDatabase(ctx: Context): AppDb {
        return Room.databaseBuilder(ctx, AppDb::class.java, "db.db").build()
    }
}
