/*
 * Declares the account requests, several alias members that only forward to core ones, and the
 * applySchedulers extension. Implementations apply that extension to each request so error mapping
 * and threading are the same everywhere.
 */
package com.dravalin.share.api.auth

import com.dravalin.share.api.exceptions.server.UnauthorizedException
import com.dravalin.share.api.model.referral.ReferralInfo
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Account endpoints of the server. TUser is the app's user model.
 */
interface AuthApi<TUser> {

    /** Maps network and HTTP failures of a request to the library's exceptions. */
    fun <T> handleErrors(obs: Single<T>): Single<T>

    /** Every 401 the server answers. */
    fun getUnauthorizedEvents(): Observable<UnauthorizedException>

    /**
     * The same stream as getUnauthorizedEvents, fetched anew on each read of the property.
     */
    val unauthorizedWatcher: Observable<UnauthorizedException>
        get() = getUnauthorizedEvents()

    /**
     * pushToken may be null; the repository passes null when no push token is available.
     */
    fun login(authInfo: AuthCredentials, fingerprint: String, pushToken: String?): Single<TUser>

    fun logout(): Completable

    fun setPushToken(pushToken: String): Completable

    fun getUserInfo(): Single<TUser>

    fun getReferrals(): Single<ReferralInfo>

    fun setReferralCode(code: String): Completable

    fun adImpression(isVideo: Boolean): Completable

    fun validateGooglePurchase(sku: String, token: String): Completable

    fun validateAmazonPurchase(sku: String, token: String): Completable

    /**
     * loadMe, getReferralInfo and sendPushToken forward to getUserInfo, getReferrals and
     * setPushToken, so overriding the core methods changes these too.
     */
    fun loadMe(): Single<TUser> = getUserInfo()

    fun getReferralInfo(): Single<ReferralInfo> = getReferrals()

    fun sendPushToken(pushToken: String): Completable = setPushToken(pushToken)

    /**
     * The request path of every call: errors go through handleErrors and the request runs on
     * Schedulers.io(). The result stays off the main thread, so repositories can store it (Room
     * refuses the main thread); presenters move it to the main thread themselves.
     */
    fun <T> Single<T>.applySchedulers(): Single<T> =
        handleErrors(this).subscribeOn(Schedulers.io())
}
