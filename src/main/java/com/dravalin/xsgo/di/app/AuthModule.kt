/*
 * Wires login for the app scope: the Google and Facebook providers, a map keyed by LoginType, and
 * the AuthRepository over that map. Toothpick resolves the chain in order of need. AuthProvider
 * needs the map, LoginProvidersProvider needs both sign-in providers, and GProvider needs the app
 * Context to read the web client ID. Except for the Facebook provider, each binding comes from a
 * provider class whose get runs once per scope.
 */
package com.dravalin.xsgo.di.app

import android.content.Context
import com.dravalin.login.FacebookAuthProvider
import com.dravalin.login.GoogleAuthProvider
import com.dravalin.share.api.auth.AuthRepository
import com.dravalin.share.api.auth.AuthRepositoryImpl
import com.dravalin.share.api.auth.LoginType
import com.dravalin.share.api.info.ExtInfoProvider
import com.dravalin.share.api.tracking.EventTracker
import com.dravalin.xsgo.api.model.user.UserInfo
import com.dravalin.xsgo.api.net.NetApi
import com.dravalin.xsgo.di.scopes.ForApp
import com.dravalin.xsgo.mvp.reps.user.UserStorage
import com.firelandstudio.xcases.R
import javax.inject.Inject
import javax.inject.Provider
import toothpick.config.Module
import com.dravalin.share.api.auth.AuthProvider as LoginProvider

/**
 * Login: the Google and Facebook sign-in providers, the map of them by login type (bound under the
 * raw Map, as AuthProviderFactory asks for it) and the AuthRepository built on them.
 */
class AuthModule : Module() {

    init {
        bind(GoogleAuthProvider::class.java).toProvider(GProvider::class.java).providesSingletonInScope()
        // Created when the module is built, not on first lookup.
        bind(FacebookAuthProvider::class.java).toInstance(FacebookAuthProvider())
        // The key is the raw Map class because a Kotlin type argument is lost at runtime, so only
        // one unnamed Map binding fits in this scope.
        bind(Map::class.java).toProvider(LoginProvidersProvider::class.java).providesSingletonInScope()
        bind(AuthRepository::class.java).toProvider(AuthProvider::class.java).providesSingletonInScope()
    }

    /**
     * This class has the same name as the login AuthProvider interface, which is why that
     * interface is imported as LoginProvider.
     */
    class AuthProvider @Inject constructor(
        private val map: Map<LoginType, LoginProvider>,
        private val netApi: NetApi,
        private val userStorage: UserStorage,
        private val extInfo: ExtInfoProvider,
        private val tracker: EventTracker
    ) : Provider<AuthRepository<UserInfo>> {

        override fun get(): AuthRepository<UserInfo> =
            AuthRepositoryImpl(map, netApi, userStorage, extInfo, tracker)
    }

    /** Google sign-in asking for an ID token for the server's web client. */
    class GProvider @Inject constructor(
        @ForApp private val ctx: Context
    ) : Provider<GoogleAuthProvider> {

        override fun get(): GoogleAuthProvider =
            GoogleAuthProvider(ctx, ctx.getString(R.string.default_web_client_id))
    }

    class LoginProvidersProvider @Inject constructor(
        private val google: GoogleAuthProvider,
        private val facebook: FacebookAuthProvider
    ) : Provider<Map<LoginType, LoginProvider>> {

        override fun get(): Map<LoginType, LoginProvider> =
            mapOf(LoginType.GOOGLE to google, LoginType.FB to facebook)
    }
}
