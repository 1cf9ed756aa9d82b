/*
 * Supplies the AppVerRepo for initAppScope's binding. Each get() builds a new AppVerRepoImpl from
 * the @ForApp Context and the EventTracker, and providesSingletonInScope in that binding limits
 * this to one call per scope.
 */
package com.dravalin.xsgo.di

import android.content.Context
import com.dravalin.share.api.appinfo.AppVerRepo
import com.dravalin.share.api.appinfo.AppVerRepoImpl
import com.dravalin.share.api.tracking.EventTracker
import com.dravalin.xsgo.di.scopes.ForApp
import javax.inject.Inject
import javax.inject.Provider

class AppVerRepoProvider @Inject constructor(
    @ForApp private val ctx: Context,
    private val tracker: EventTracker
) : Provider<AppVerRepo> {
    override fun get(): AppVerRepo {
        return createAppVerRepo()
    }

    fun createAppVerRepo(): AppVerRepo {
        return AppVerRepoImpl(ctx, tracker)
    }
}
