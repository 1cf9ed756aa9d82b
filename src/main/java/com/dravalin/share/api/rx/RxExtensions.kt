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

// Work on Schedulers.io(), results on the main thread. schedule, confSchedulers and ioToMainThread
// are the same call under the names the callers use.

fun <T> Single<T>.applySchedulers(): Single<T> = RxUtils.applySchedulers(this)
fun <T> Maybe<T>.applySchedulers(): Maybe<T> = RxUtils.applySchedulers(this)
fun <T> Observable<T>.applySchedulers(): Observable<T> = RxUtils.applySchedulers(this)
fun <T> Flowable<T>.applySchedulers(): Flowable<T> = RxUtils.applySchedulers(this)
fun Completable.applySchedulers(): Completable = RxUtils.applySchedulers(this)

fun <T> Single<T>.schedule(): Single<T> = applySchedulers()
fun <T> Maybe<T>.schedule(): Maybe<T> = applySchedulers()
fun <T> Observable<T>.schedule(): Observable<T> = applySchedulers()
fun <T> Flowable<T>.schedule(): Flowable<T> = applySchedulers()
fun Completable.schedule(): Completable = applySchedulers()

fun <T> Single<T>.confSchedulers(): Single<T> = applySchedulers()
fun <T> Maybe<T>.confSchedulers(): Maybe<T> = applySchedulers()
fun <T> Observable<T>.confSchedulers(): Observable<T> = applySchedulers()
fun <T> Flowable<T>.confSchedulers(): Flowable<T> = applySchedulers()
fun Completable.confSchedulers(): Completable = applySchedulers()

fun <T> Single<T>.ioToMainThread(): Single<T> = applySchedulers()
fun <T> Maybe<T>.ioToMainThread(): Maybe<T> = applySchedulers()
fun <T> Observable<T>.ioToMainThread(): Observable<T> = applySchedulers()
fun <T> Flowable<T>.ioToMainThread(): Flowable<T> = applySchedulers()
fun Completable.ioToMainThread(): Completable = applySchedulers()

/** Completes unless the subscriber has already gone. */
fun CompletableEmitter.safeOnComplete() {
    if (!isDisposed) onComplete()
}

/** Signals the error unless the subscriber has already gone. */
fun CompletableEmitter.safeOnError(error: Throwable) {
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
