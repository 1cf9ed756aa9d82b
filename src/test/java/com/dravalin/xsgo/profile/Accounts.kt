package com.dravalin.xsgo.profile

import com.dravalin.share.api.auth.AuthCredentials
import com.dravalin.share.api.auth.LoginType
import com.dravalin.xsgo.api.net.NetApi
import com.dravalin.xsgo.di.scopes.RootScope
import com.dravalin.xsgo.mvp.reps.user.UserStorage
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import toothpick.Scope
import toothpick.Toothpick

/** The app's root scope (repositories, database, net). */
val root: Scope get() = Toothpick.openScope(RootScope::class.java)

/** Signs a device in through the app's net and user storage, as the login flow ends; gives the user id. */
fun signInDevice(device: String): Long {
    val user = root.getInstance(NetApi::class.java)
            .login(AuthCredentials(device, "", LoginType.ANON), "fp-$device", null).blockingGet()
    root.getInstance(UserStorage::class.java).updateUser(user)
    return user.id
}

/** Runs [work] off the main thread (Room refuses it), as the app's schedulers do, and waits. */
fun <T : Any> onIo(work: () -> T): T = Single.fromCallable(work).subscribeOn(Schedulers.io()).blockingGet()
