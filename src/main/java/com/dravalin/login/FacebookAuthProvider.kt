/*
 * Connects the Facebook login SDK to the app's AuthProvider contract by turning SDK callbacks into
 * AuthResult values pushed on a subject. login starts the SDK flow, and the host activity must
 * forward its results to onActivityResult. The CallbackManager then passes them to the registered
 * callback, which emits success, error or cancel on loginSubj. The three lazy fields depend on
 * each other so that the callback is registered once, on first use.
 */
package com.dravalin.login

import android.app.Activity
import android.content.Intent
import com.dravalin.share.api.auth.AuthCredentials
import com.dravalin.share.api.auth.AuthProvider
import com.dravalin.share.api.auth.LoginType
import com.dravalin.share.api.exceptions.AppException
import com.dravalin.share.api.exceptions.CancelledException
import com.dravalin.share.api.exceptions.MessageException
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class FacebookAuthProvider : AuthProvider {

    /**
     * Because registration sits inside the lazy block, the first touch of loginMngr performs it,
     * whether that touch comes from login, logout or loginSubj.
     */
    private val loginMngr by lazy {
        LoginManager.getInstance().apply {
            registerCallback(clbkMngr, loginCallback)
        }
    }

    private val clbkMngr by lazy { CallbackManager.Factory.create() }

    private val loginSubj by lazy {
        // Touching the login manager registers the login callback
        loginMngr; PublishSubject.create<AuthResult>()
    }

    /**
     * Reports only whether the SDK currently holds an access token.
     */
    override val isAvailable: Boolean
        get() = AccessToken.getCurrentAccessToken() != null

    override fun loginResults(): Observable<AuthResult> = loginSubj

    override fun login(act: Activity) {
        // Clearing the session first makes each login begin from a logged-out state.
        loginMngr.logOut()
        loginMngr.logInWithReadPermissions(act, listOf("public_profile", "email"))
    }

    override fun logout(act: Activity): Completable {
        if (isAvailable) {
            loginMngr.logOut()
        }
        return Completable.complete()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        clbkMngr.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * This is a getter, so each read builds a new object, but it is read only in loginMngr's
     * initializer.
     */
    private val loginCallback: FacebookCallback<LoginResult>
        get() = object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                loginSubj.onNext(
                    AuthResult(
                        authCredentials = AuthCredentials(
                            userId = result.accessToken.userId,
                            token = result.accessToken.token,
                            type = LoginType.FB
                        ),
                        error = null
                    )
                )
            }

            override fun onError(error: FacebookException?) {
                // A null error, or one without a message, falls through to an AppException that
                // carries the possibly null message and cause.
                loginSubj.onNext(
                    AuthResult(
                        authCredentials = null,
                        error = error?.message?.let { MessageException(it, error) } ?: AppException(error?.message, error)
                    )
                )
            }

            override fun onCancel() {
                loginSubj.onNext(AuthResult(authCredentials = null, error = CancelledException()))
            }
        }

}
