/*
 * Kotlin extension forms of the RxUtils scheduler helpers, plus emitter guards and error tests
 * that decide how a failure is treated. isNetworkError counts every IOException subclass, such as
 * a socket timeout. shouldReport is false for a CancelledException and for a MessageException
 * whose isHandled is set.
 */
package com.dravalin.share.api.rx

import com.dravalin.share.api.exceptions.CancelledException
import com.dravalin.share.api.exceptions.MessageException
import com.dravalin.share.api.exceptions.server.NoConnectException
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException

// Work on Schedulers.io(), results on the main thread. schedule is the same call under the name
// some callers use.

fun <T> Single<T>.applySchedulers(): Single<T> = RxUtils.applySchedulers(this)
fun <T> Maybe<T>.applySchedulers(): Maybe<T> = RxUtils.applySchedulers(this)
fun <T> Observable<T>.applySchedulers(): Observable<T> = RxUtils.applySchedulers(this)
fun <T> Flowable<T>.applySchedulers(): Flowable<T> = RxUtils.applySchedulers(this)
fun Completable.applySchedulers(): Completable = RxUtils.applySchedulers(this)

/**
 * These are the same as applySchedulers and are given only for Observable and Flowable.
 */
fun <T> Observable<T>.schedule(): Observable<T> = applySchedulers()
fun <T> Flowable<T>.schedule(): Flowable<T> = applySchedulers()

/** Completes unless the subscriber has already gone. */
fun CompletableEmitter.safeOnComplete() {
    if (!isDisposed) onComplete()
}

/** Signals the error unless the subscriber has already gone. */
fun CompletableEmitter.safeOnError(error: Throwable) {
    // Without the check, an error signalled after disposal would go to RxJavaPlugins.onError as
    // undeliverable instead of being dropped.
    if (!isDisposed) onError(error)
}

/** No connection to the server: a NoConnectException or an I/O failure. */
val Throwable.isNetworkError: Boolean
    get() = this is NoConnectException || this is IOException

/** The user cancelled the flow (login, purchase). */
val Throwable.isUserCancelled: Boolean
    get() = this is CancelledException

/** False for a cancellation by the user and for a MessageException already handled on screen. */
fun Throwable.shouldReport(): Boolean = !isUserCancelled && !(this is MessageException && isHandled)
