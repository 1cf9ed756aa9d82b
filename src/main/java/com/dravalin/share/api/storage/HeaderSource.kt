/*
 * Reads go to userInfo, writes to set or updateUser, and changes come from observeUser. Since set
 * does not feed observeUser, only writes through updateUser, mergeCurrUser or saveUser reach
 * userChanges and userUpdates.
 */
package com.dravalin.share.api.storage

import com.dravalin.share.api.model.user.BalanceHolder
import io.reactivex.Observable

/**
 * Keeps the signed-in user, whose token goes into the request headers. The implementation
 * overrides the four abstract members; the other names are the same calls under the names the
 * callers use.
 */
interface HeaderSource<T : BalanceHolder> {

    /** The stored user, null when nobody is signed in. */
    val userInfo: T?

    /** Stores the user as given; null signs out. */
    fun set(item: T?)

    /** Stores a user received from the server and tells the observers. */
    fun updateUser(newUser: T): T

    /** Users stored through updateUser. */
    fun observeUser(): Observable<T>

    val user: T?
        get() = userInfo

    fun user(): T? = userInfo

    val currentUser: T?
        get() = userInfo

    fun getCurrUser(): T? = userInfo

    /**
     * Signed in means a stored user exists, whatever its authToken holds.
     */
    fun isLoggedIn(): Boolean = userInfo != null

    /**
     * update(null) signs out, like set(null), and observers are not told.
     */
    fun update(item: T?) = set(item)

    fun mergeCurrUser(newUser: T): T = updateUser(newUser)

    val userChanges: Observable<T>
        get() = observeUser()

    fun userUpdates(): Observable<T> = observeUser()
}

// These names would clash with the getters of user and userInfo, or with a private saveUser of the
// implementation, so they are extensions (import them where used).

fun <T : BalanceHolder> HeaderSource<T>.getUser(): T? = userInfo

fun <T : BalanceHolder> HeaderSource<T>.getUserInfo(): T? = userInfo

/**
 * Returns what updateUser returns.
 */
fun <T : BalanceHolder> HeaderSource<T>.saveUser(newUser: T): T = updateUser(newUser)
