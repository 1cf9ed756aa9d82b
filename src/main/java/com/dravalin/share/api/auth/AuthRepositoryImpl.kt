/*
 * Merges every provider's result stream into one login flow. A provider result without credentials
 * is tracked and passed through. A successful one is signed in at the server, and the returned
 * user is stored before the result is emitted.
 */
package com.dravalin.share.api.auth

import android.app.Activity
import android.content.Intent
import com.dravalin.share.api.info.ExtInfoProvider
import com.dravalin.share.api.model.user.BalanceHolder
import com.dravalin.share.api.storage.HeaderSource
import com.dravalin.share.api.tracking.EventFactory
import com.dravalin.share.api.tracking.EventTracker
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * @param providers the login provider of each type
 * @param api the server's account endpoints
 * @param storage where the signed-in user is kept
 * @param extInfo device fingerprint and push token sent with a login
 */
class AuthRepositoryImpl<TUser : BalanceHolder>(
    private val providers: Map<LoginType, AuthProvider>,
    private val api: AuthApi<TUser>,
    private val storage: HeaderSource<TUser>,
    private val extInfo: ExtInfoProvider,
    private val tracker: EventTracker
) : AuthRepository<TUser> {

    /**
     * This is a getter, so each read builds a new flow. The flow takes the first result from any
     * provider, paired with its type, and then ends. If every stream completes without a result,
     * the Single fails with NoSuchElementException.
     */
    override val loginFlow: Single<AuthProvider.AuthResult>
        get() = Observable.merge(providers.map { (type, provider) -> provider.loginResults().map { type to it } })
            .firstOrError()
            .flatMap { (type, result) ->
                val credentials = result.authCredentials
                // A result without credentials is tracked as a failed login and emitted as a
                // value, not as an error of the Single.
                if (credentials == null) {
                    tracker.track(EventFactory.loginFailed.withParams("method" to type.name))
                    Single.just(result)
                } else {
                    signIn(credentials)
                        .doOnSuccess { tracker.track(EventFactory.loginSuccess.withParams("method" to type.name)) }
                        .doOnError { tracker.track(EventFactory.loginFailed.withParams("method" to type.name)) }
                        .map { result }
                }
            }

    override fun login(type: LoginType, activity: Activity) {
        // getValue throws NoSuchElementException for a type that has no provider in the map.
        providers.getValue(type).login(activity)
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every provider sees every result, so each must ignore request codes that are not its
        // own.
        providers.values.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    /**
     * Ends the session on the server, then with the providers that hold one, then drops the
     * stored user.
     */
    override fun logout(act: Activity): Completable {
        // defer builds the provider list only after the server logout completes, so isAvailable is
        // read at that point. An error at any step stops the chain, and the stored user is kept.
        return api.logout()
            .andThen(Completable.defer { Completable.concat(providers.values.filter { it.isAvailable }.map { it.logout(act) }) })
            .doOnComplete { storage.set(null) }
    }

    // The push token is sent when Firebase has one; the server then knows where to push.
    private fun signIn(credentials: AuthCredentials): Single<TUser> {
        // An empty token source becomes an empty list through toSingle(emptyList()), so the login
        // still goes ahead with a null push token. Wrapping the token in a list lets its absence
        // pass through as a value.
        return extInfo.getFirebaseToken()
            .map { listOf(it) }
            .toSingle(emptyList())
            .flatMap { token -> api.login(credentials, extInfo.getDeviceFingerprint(), token.firstOrNull()) }
            .doOnSuccess { storage.updateUser(it) }
    }
}
