/*
 * Wires the network stack, where Retrofit is built from the configuration, a headers provider and
 * Gson, and AuthApi is built on that Retrofit. Resolving AuthApi pulls in Retrofit, which needs
 * HeadersProvider, which in turn needs UserStorage. ConfigModule and StorageModule bind
 * AppConfiguration, UserStorage and Gson. Each binding keeps one instance per scope.
 */
package com.dravalin.xsgo.di.root

import android.content.Context
import com.dravalin.share.api.auth.AuthApi
import com.dravalin.share.api.auth.AuthApiImpl
import com.dravalin.share.api.auth.BaseHeadersProvider
import com.dravalin.share.api.auth.HeadersProvider
import com.dravalin.xsgo.api.model.user.UserInfo
import com.dravalin.xsgo.api.net.NetApi
import com.dravalin.xsgo.api.net.NetApiImpl
import com.dravalin.xsgo.config.AppConfiguration
import com.dravalin.xsgo.di.scopes.ForApp
import com.dravalin.xsgo.mvp.reps.user.UserStorage
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import toothpick.config.Module

class NetModule : Module() {

    init {
        bind(NetApi::class.java).to(NetApiImpl::class.java).singletonInScope()

        // Because HeadersProvider is a singleton, the instance built into Retrofit is the same one
        // that any other injector receives.
        bind(HeadersProvider::class.java).toProvider(HpProvider::class.java).providesSingletonInScope()

        bind(AuthApi::class.java).toProvider(BaseApiProvider::class.java).providesSingletonInScope()

        bind(Retrofit::class.java).toProvider(RetrofitProvider::class.java).providesSingletonInScope()
    }

    class HpProvider @Inject constructor(
        @ForApp private val ctx: Context,
        private val storage: UserStorage
    ) : Provider<HeadersProvider> {

        override fun get(): HeadersProvider = BaseHeadersProvider(
            ctx, storage
        )
    }

    class BaseApiProvider @Inject constructor(
        @ForApp private val ctx: Context,
        private val retrofit: Retrofit
    ) : Provider<AuthApi<UserInfo>> {

        /**
         * Passing UserInfo::class.java ties this AuthApi to the UserInfo model type declared by
         * the provider's Provider<AuthApi<UserInfo>> signature.
         */
        override fun get(): AuthApi<UserInfo> = AuthApiImpl(
            UserInfo::class.java,
            ctx,
            retrofit
        )
    }

    class RetrofitProvider @Inject constructor(
        private val conf: AppConfiguration,
        private val headersProvider: HeadersProvider,
        private val gson: Gson
    ) : Provider<Retrofit> {

        /**
         * The Gson injected here is the unnamed binding, which uses the format with a 'T'
         * separator and milliseconds, not the one named "push".
         */
        override fun get(): Retrofit =
            AuthApiImpl.createRetrofit(conf, headersProvider, gson)
    }
}
