package com.dravalin.xsgo.support

import android.support.v7.widget.RecyclerView
import com.dravalin.share.api.auth.AuthCredentials
import com.dravalin.share.api.auth.LoginType
import com.dravalin.xsgo.api.net.NetApi
import com.dravalin.xsgo.di.scopes.RootScope
import com.dravalin.xsgo.mvp.main.MainActivity
import com.dravalin.xsgo.mvp.reps.user.UserStorage
import com.firelandstudio.xcases.R
import toothpick.Toothpick

/**
 * Signs [account] in with Google the way the login screen ends (the app's AuthApi, then its user
 * storage). Returns the server's id of the user.
 */
fun signIn(account: String): Long {
    val scope = Toothpick.openScope(RootScope::class.java)
    val user = scope.getInstance(NetApi::class.java)
            .login(AuthCredentials(account, account, LoginType.GOOGLE), "fp-$account", null).blockingGet()
    scope.getInstance(UserStorage::class.java).updateUser(user)
    return AppTest.server.lastUserId()
}

/** Starts the app of a signed-in user, opens the Cases tab and waits until it shows the list or an error. */
fun AppTest.openCases() {
    launch(MainActivity::class.java)
    tab(R.id.nav_play)
    waitUntil(20_000) {
        current.findViewById<RecyclerView>(R.id.list_view)?.childCount ?: 0 > 0 || texts().contains(current.getString(R.string.retry))
    }
}
