/*
 * An implementation combines the providers' results into one loginFlow. A caller starts a flow
 * with login and must route activity results through handleActivityResult, because providers
 * report only after their activity results arrive.
 */
package com.dravalin.share.api.auth

import android.app.Activity
import android.content.Intent
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Signs the user in through the login providers and the server, and out again.
 */
interface AuthRepository<TUser> {

    /**
     * The next login result. A successful one has already been sent to the server and its user
     * stored; a server failure ends the Single with the error.
     */
    val loginFlow: Single<AuthProvider.AuthResult>

    fun login(type: LoginType, activity: Activity)

    /** The hosting screen passes every activity result here. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun logout(act: Activity): Completable
}
