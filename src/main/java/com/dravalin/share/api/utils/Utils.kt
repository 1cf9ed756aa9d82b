/*
 * Another set of alias names for the rx package. confSchedulers is applySchedulers for four Rx
 * types, and the error checks are re-exported through renamed imports so the same-named
 * declarations here do not call themselves.
 */
package com.dravalin.share.api.utils

import com.dravalin.share.api.rx.applySchedulers
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import com.dravalin.share.api.rx.isUserCancelled as rxIsUserCancelled
import com.dravalin.share.api.rx.shouldReport as rxShouldReport

// Names under which callers import the helpers of com.dravalin.share.api.rx.

typealias RxUtils = com.dravalin.share.api.rx.RxUtils

fun <T> Single<T>.confSchedulers(): Single<T> = applySchedulers()
fun <T> Maybe<T>.confSchedulers(): Maybe<T> = applySchedulers()
fun <T> Observable<T>.confSchedulers(): Observable<T> = applySchedulers()
fun Completable.confSchedulers(): Completable = applySchedulers()

val Throwable.isUserCancelled: Boolean get() = rxIsUserCancelled

fun Throwable.shouldReport(): Boolean = rxShouldReport()
