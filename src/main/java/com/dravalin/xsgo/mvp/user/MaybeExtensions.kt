package com.dravalin.xsgo.mvp.user

import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * The stored user (UserRepo.current(), a Maybe) as a stream without repeats, to merge with
 * UserRepo.updater(); a Maybe holds at most one value, so this is its toObservable().
 */
internal fun <T> Maybe<T>.distinctUntilChanged(): Observable<T> = toObservable().distinctUntilChanged()
