/*
 * A provider is started only by login and fed only by onActivityResult. isAvailable lets callers
 * skip providers that cannot be used, as AuthRepositoryImpl does on logout.
 */
package com.dravalin.share.api.auth

import android.app.Activity
import android.content.Intent
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * One way of signing in (Facebook, Google). login starts the flow; its outcome arrives later on
 * loginResults, once the hosting screen has passed its activity results to onActivityResult.
 */
interface AuthProvider {
    val isAvailable: Boolean

    fun loginResults(): Observable<AuthResult>

    fun login(act: Activity)

    fun logout(act: Activity): Completable

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /** Either credentials or the error that ended the flow. */
    data class AuthResult(val authCredentials: AuthCredentials?, val error: Throwable?) {
        // Success is judged by the credentials alone, so a result that has both credentials and an
        // error still counts as a success.
        val isSuccess: Boolean
            get() = authCredentials != null
    }
}
