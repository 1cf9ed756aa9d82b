/*
 * Keeps the current user as JSON in private preferences, with an in-memory copy loaded on first
 * read. Writes go through set, which updates both copies. updateUser also publishes the result,
 * and clearing a stored user publishes the old one as removed.
 */
package com.dravalin.xsgo.mvp.reps.user

import android.content.Context
import android.content.SharedPreferences
import com.dravalin.xsgo.api.models.user.UserInfo
import com.dravalin.xsgo.di.scopes.ForApp
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class UserStorageImpl @Inject constructor(
        @ForApp private val ctx: Context,
        private val gson: Gson
) : UserStorage {

    private companion object {
        const val KEY_CURR_USER = "curr_user"
    }

    private val prefs: SharedPreferences = ctx.getSharedPreferences(KEY_CURR_USER, Context.MODE_PRIVATE)

    /**
     * Has no value until the first updateUser call; after that, new subscribers get the last user.
     */
    private val userObs = BehaviorSubject.create<UserInfo>()
    private val userRemovedObs = BehaviorSubject.create<UserInfo>()

    private var cachedUser: UserInfo? = null

    override val userInfo: UserInfo?
        get() {
            // While nothing is stored, this stays null, so every read goes back to preferences.
            if (cachedUser == null) {
                cachedUser = loadUser()
            }
            return cachedUser
        }

    override fun set(item: UserInfo?) {
        // Read before overwriting so that a removal can report the cleared user; only a change
        // from non-null to null notifies.
        val currUser = userInfo
        cachedUser = item
        saveUser(item)
        if (currUser != null && item == null) userRemovedObs.onNext(currUser)
    }

    override fun updateUser(newUser: UserInfo): UserInfo {
        set(newUser.run {
            val curr = userInfo
            // A new user with a null token keeps the stored token, so a response without a token
            // does not log the user out.
            if (curr != null) copy(token = token ?: curr.token) else copy()
        })
        userObs.onNext(userInfo!!)
        return userInfo!!
    }

    override fun observeUser(): Observable<UserInfo> {
        return userObs
    }

    override fun observeRemoval(): Observable<UserInfo> {
        return userRemovedObs
    }

    private fun loadUser(): UserInfo? {
        return prefs.getString(KEY_CURR_USER, null)?.let { gson.fromJson(it, UserInfo::class.java) }
    }

    private fun saveUser(user: UserInfo?) {
        if (user != null) {
            val serialized = gson.toJson(user)
            prefs.edit().putString(KEY_CURR_USER, serialized).apply()
        } else {
            prefs.edit().remove(KEY_CURR_USER).apply()
        }
    }

}
