/*
 * Holds the static entry points, one overload per RxJava 2 type. The extension functions of the rx
 * package and of the alias packages delegate to them. unwrapError turns RxJava's wrappers back
 * into the failure a caller actually checks.
 */
package com.dravalin.share.api.rx

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.schedulers.Schedulers

/**
 * Scheduler helpers for Java-style calls: work is subscribed on Schedulers.io() and results are
 * delivered on the main thread.
 */
object RxUtils {

    /**
     * subscribeOn decides where the source runs, and observeOn then moves every signal, errors
     * included, to the main thread, so callbacks may touch views.
     */
    fun <T> applySchedulers(source: Single<T>): Single<T> = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun <T> applySchedulers(source: Maybe<T>): Maybe<T> = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun <T> applySchedulers(source: Observable<T>): Observable<T> = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun <T> applySchedulers(source: Flowable<T>): Flowable<T> = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun applySchedulers(source: Completable): Completable = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun <T> schedule(source: Single<T>): Single<T> = applySchedulers(source)

    fun <T> schedule(source: Observable<T>): Observable<T> = applySchedulers(source)

    /**
     * prepare is applySchedulers for Completable under another name.
     */
    fun prepare(source: Completable): Completable = applySchedulers(source)

    /**
     * This applies only subscribeOn, so results arrive on an io thread, not on the main thread.
     */
    fun <T> subscribeOnIo(source: Observable<T>): Observable<T> = source.subscribeOn(Schedulers.io())

    /**
     * The error RxJava wrapped: the first of a CompositeException, the cause of an undeliverable
     * or unhandled one; any other error is returned as it is.
     */
    fun unwrapError(error: Throwable): Throwable {
        // For example, an UndeliverableException whose cause is a CompositeException of an
        // IOException and another error yields the IOException after two passes. An empty
        // CompositeException, or a wrapper without a cause, is returned as it is.
        var e = error
        while (true) {
            e = when {
                e is CompositeException && e.exceptions.isNotEmpty() -> e.exceptions[0]
                (e is UndeliverableException || e is OnErrorNotImplementedException) && e.cause != null -> e.cause!!
                else -> return e
            }
        }
    }
}
