/*
 * Binds user storage, extended info and two Gson instances that differ only in date format. Both
 * Gson instances are built eagerly when the module is constructed.
 */
package com.dravalin.xsgo.di.root

import com.dravalin.share.api.info.ExtInfoProvider
import com.dravalin.xsgo.helpers.ExtInfoProviderImpl
import com.dravalin.xsgo.mvp.reps.user.UserStorage
import com.dravalin.xsgo.mvp.reps.user.UserStorageImpl
import com.google.gson.Gson
import io.gsonfire.GsonFireBuilder
import toothpick.config.Module

class StorageModule : Module() {

    init {
        bind(UserStorage::class.java).to(UserStorageImpl::class.java).singletonInScope()

        bind(ExtInfoProvider::class.java).to(ExtInfoProviderImpl::class.java).singletonInScope()

        // The unnamed Gson expects a 'T' separator, milliseconds and a numeric offset such as
        // +0000.
        bind(Gson::class.java).toInstance(GsonFactory.gsonWithDefaultDate())

        // The "push" Gson expects spaces before the time and before the offset and no
        // milliseconds. Only requests for the name "push" receive it.
        bind(Gson::class.java)
            .withName("push").toInstance(GsonFactory.gsonWithSpaceDate())

    }

    companion object GsonFactory {

        fun gsonWithDefaultDate(): Gson = GsonFireBuilder().createGsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create()

        fun gsonWithSpaceDate(): Gson = GsonFireBuilder().createGsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss Z").create()
    }
}
