/*
 * A header source for the current user that also emits each removed user.
 */
package com.dravalin.xsgo.mvp.reps.user

import com.dravalin.share.api.headers.HeaderSource
import com.dravalin.xsgo.api.models.user.UserInfo
import io.reactivex.Observable

interface UserStorage : HeaderSource<UserInfo> {
    fun observeRemoval(): Observable<UserInfo>
}
