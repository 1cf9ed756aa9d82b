/*
 * Aliases to the rx helpers. ioToMainThread is applySchedulers, and isNetworkError reads the rx
 * property through a renamed import so it does not refer to itself.
 */
package com.dravalin.share.api.util

import com.dravalin.share.api.rx.applySchedulers
import io.reactivex.Observable
import io.reactivex.Single
import com.dravalin.share.api.rx.isNetworkError as rxIsNetworkError

// Names under which callers import the helpers of com.dravalin.share.api.rx.

fun <T> Single<T>.ioToMainThread(): Single<T> = applySchedulers()
fun <T> Observable<T>.ioToMainThread(): Observable<T> = applySchedulers()

val Throwable.isNetworkError: Boolean get() = rxIsNetworkError
