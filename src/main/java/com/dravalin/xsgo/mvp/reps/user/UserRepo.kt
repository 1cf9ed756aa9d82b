package com.dravalin.xsgo.mvp.reps.user

import com.dravalin.xsgo.api.models.user.UserInfo
import io.reactivex.Maybe
import io.reactivex.Observable

interface UserRepo {
    fun observeUser(): Maybe<UserInfo>
    fun getCachedUser(): Observable<UserInfo>
    /**
     * Forces an extra load on streams returned by getCachedUser.
     */
    fun refresh()

    // The same calls under the names the presenters and repositories use.

    /** The stored user, as [observeUser]. */
    fun current(): Maybe<UserInfo> = observeUser()

    /** The polled user, as [getCachedUser]. */
    fun updater(): Observable<UserInfo> = getCachedUser()

    fun triggerUpdate() = refresh()
}
