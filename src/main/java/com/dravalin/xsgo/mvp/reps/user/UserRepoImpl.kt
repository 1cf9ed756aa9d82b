/*
 * Builds one shared user stream that polls the server on a remotely configured interval or on
 * demand. Each loaded user is written to storage. Subscribers receive users only from the
 * storage's stream, while observeUser reads the stored user once with no network call.
 */
package com.dravalin.xsgo.mvp.reps.user

import com.dravalin.xsgo.api.models.user.UserInfo
import com.dravalin.xsgo.api.net.NetApi
import com.dravalin.xsgo.config.RemoteConfig
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.rxkotlin.toMaybe
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class UserRepoImpl @Inject constructor(
        private val api: NetApi,
        private val storage: UserStorage,
        private val constants: RemoteConfig
) : UserRepo {

    private var cachedObs: Observable<UserInfo>? = null
    /**
     * Merged into the polling chain so that refresh forces a load without waiting for the timer.
     */
    private val tickSubject = BehaviorSubject.create<Long>()

    override fun observeUser(): Maybe<UserInfo> {
        return storage.userInfo.toMaybe()
    }

    override fun getCachedUser(): Observable<UserInfo> {
        if (cachedObs == null) {
            synchronized(this) {
                if (cachedObs == null) {
                    cachedObs = fetchUser()
                }
            }
        }
        return cachedObs!!
    }

    override fun refresh() {
        // Any emitted value triggers an immediate reload
        tickSubject.onNext(159L)
    }

    private fun fetchUser(): Observable<UserInfo> {
        return constants.userInfoUpdateIntervalRx
                .toObservable()
                .switchMap { Observable.interval(0, it, TimeUnit.MILLISECONDS) }
                .mergeWith(tickSubject)
                // Failed requests are skipped so polling keeps running
                .flatMap { api.loadMe().toObservable().onErrorResumeNext(Observable.empty<UserInfo>()) }
                .doOnNext { storage.updateUser(it) }
                .filter { false }
                .mergeWith(storage.observeUser())
                .doOnDispose { cachedObs = null }
                .share()
    }

}
