/*
 * Supplies the app database by handing its creation to DatabaseFactory with the app-qualified
 * Context.
 */
package com.dravalin.xsgo.di.root

import android.content.Context
import com.dravalin.xsgo.db.AppDb
import com.dravalin.xsgo.db.DatabaseFactory
import com.dravalin.xsgo.di.scopes.ForApp
import javax.inject.Inject
import javax.inject.Provider
import toothpick.config.Module

class DbModule : Module() {
    init {
        // providesSingletonInScope makes get() run once per scope; without it, each AppDb
        // injection would build another database.
        bind(AppDb::class.java).toProvider(DbProvider::class.java).providesSingletonInScope()
    }

    class DbProvider @Inject constructor(
        @ForApp private val ctx: Context
    ) : Provider<AppDb> {

        override fun get(): AppDb = DatabaseFactory.createDatabase(ctx)
    }
}
