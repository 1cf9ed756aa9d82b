/*
 * Builds the Retrofit stack for the auth API and exposes its endpoints as Rx streams for a user
 * type TUser. createRetrofit wires an OkHttp client with a header interceptor, extra network
 * interceptors, certificate pins and timeouts. The constructor takes its body converters and an
 * AuthService proxy from the Retrofit it is given. Login and user-info responses are turned into
 * TUser by extractUser, and handleErrors maps failures to the app's exceptions. Every 401 that
 * handleErrors sees is also published to the subject behind getUnauthorizedEvents.
 */
package com.dravalin.share.api.auth

import android.content.Context
import android.net.ConnectivityManager
import com.dravalin.share.api.ApiConfig
import com.dravalin.share.api.login.AuthCredentials
import com.dravalin.share.api.login.LoginType
import com.dravalin.share.api.model.referral.ReferralInfo
import com.dravalin.share.api.model.user.BalanceHolder
import com.dravalin.share.api.exceptions.server.MaintenanceException
import com.dravalin.share.api.exceptions.server.NoConnectException
import com.dravalin.share.api.exceptions.server.ServerException
import com.dravalin.share.api.exceptions.server.UnauthorizedException
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Observable
import java.net.URI
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * userClass is used only to obtain the converter that turns a successful login or user-info body
 * into TUser.
 */
open class AuthApiImpl<TUser : BalanceHolder> constructor(
    userClass: Class<TUser>,
    private val context: Context,
    retrofit: Retrofit
): AuthApi<TUser> {

    companion object {
        /**
         * Seconds used for both the connect and the read timeout of every client built here; it
         * lives in the companion, so all instances share it.
         */
        private var timeout: Long = 30

        private val timeoutSeconds: Long
            get() = timeout

        fun createRetrofit(conf: ApiConfig,
                           headersProvider: HeadersProvider,
                           gson: Gson,
                           vararg netInterceptors: Interceptor): Retrofit {
            // The Gson passed here parses typed responses, and it also backs errorConverter and
            // userConverter when this Retrofit is handed to the constructor.
            return Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(conf.baseUrl)
                    .client(createHttpClient(conf, headersProvider, *netInterceptors))
                    .build()
        }

        private fun createHttpClient(conf: ApiConfig, headersProvider: HeadersProvider,
                                     vararg netInterceptors: Interceptor): OkHttpClient {
            val builder = OkHttpClient.Builder()
                    .addInterceptor(createAuthInterceptor(headersProvider))
            // Caller interceptors are added as network interceptors, so they run after the auth
            // interceptor and see the request with the provider's headers already attached.
            netInterceptors.forEach { builder.addNetworkInterceptor(it) }
            return builder
                    .certificatePinner(createCertificatePinner(conf))
                    .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .build()

        }

        // Re-sends every request with the provider's headers added
        private fun createAuthInterceptor(headersProvider: HeadersProvider): Interceptor {
            return object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                    val request = chain.request()
                    val requestBuilder = request.newBuilder()
                            .method(request.method(), request.body())
                    // getHeaders is called on each request, so a change in what the provider
                    // returns applies to the next call without rebuilding the client.
                    headersProvider.getHeaders().forEach { requestBuilder.addHeader(it.key, it.value) }
                    return chain.proceed(requestBuilder.build())
                }
            }
        }

        private fun createCertificatePinner(conf: ApiConfig): CertificatePinner {
            val pinBuilder = CertificatePinner.Builder()
            // Every pin is bound to the base URL's host, as given and without a leading "www.".
            // Requests to any other host are not checked against these pins.
            conf.certificatePins.forEach { pinBuilder.add(extractHost(conf.baseUrl), it).add(URI(conf.baseUrl).host, it) }
            return pinBuilder.build()
        }

        // Host of the URL without a leading "www."
        private fun extractHost(url: String): String {
            var host = URI(url).host
            if (host.startsWith("www.")) {
                host = host.substring(4)
            }
            return host
        }
    }

    private val errorConverter = retrofit.responseBodyConverter<ServerError>(ServerError::class.java, arrayOf<Annotation>())
    private val userConverter = retrofit.responseBodyConverter<TUser>(userClass, arrayOf<Annotation>())
    /**
     * As a PublishSubject, it gives each subscriber only the 401 events emitted after it
     * subscribes; nothing is replayed.
     */
    private val unauthSubject = io.reactivex.subjects.PublishSubject.create<UnauthorizedException>()
    private val apiBase = retrofit.create(AuthService::class.java)

    // Maps network and HTTP failures to the app's exceptions; a 401 is also published to unauthSubject
    override fun <T> handleErrors(obs: Single<T>): Single<T> {
        // Example: a 401 with a JSON error body becomes UnauthorizedException carrying
        // error_description, and a 422 becomes ServerException with both fields. If the body
        // cannot be converted, a 503 becomes MaintenanceException, while a 500 or 404 stays the
        // original HttpException. Errors of any other type pass through unchanged.
        return obs.onErrorResumeNext { it ->
            Single.error(when (it) {
                is java.net.SocketTimeoutException -> NoConnectException(it)
                is java.net.UnknownHostException ->
                    if (isNetworkAvailable())
                        // A failed DNS lookup while the device reports a connected network is
                        // mapped to MaintenanceException rather than NoConnectException.
                        MaintenanceException(it)
                    else
                        NoConnectException(it)
                is retrofit2.HttpException ->
                    try {
                        val errorBody = it.response().errorBody()
                        val serverError = errorConverter.convert(errorBody)
                        if (it.response().code() == 401) {
                            val e = UnauthorizedException(serverError.errorDescription)
                            unauthSubject.onNext(e)
                            e
                        } else {
                            ServerException(serverError.error, serverError.errorDescription)
                        }
                    } catch (e: Exception) {
                        when (it.response().code()) {
                            in 501..599 -> MaintenanceException()
                            else -> it
                        }
                    }
                else -> it
            })
        }
    }

    override fun getUnauthorizedEvents(): Observable<UnauthorizedException> = unauthSubject

    override fun login(authInfo: AuthCredentials, fingerprint: String, pushToken: String?): Single<TUser> {
        // The when is an expression, so it must cover every LoginType. FB sends both id and token,
        // GOOGLE sends only the token, and ANON sends only the id.
        val result = when (authInfo.type) {
            LoginType.FB -> apiBase.facebookLogin(authInfo.id, authInfo.token, fingerprint, pushToken)
            LoginType.GOOGLE -> apiBase.googleLogin(authInfo.token, fingerprint, pushToken)
            LoginType.ANON -> apiBase.uniqueIdentifierLogin(authInfo.id, fingerprint, pushToken)
        }
        return extractUser(result).applySchedulers()
    }

    override fun logout(): Completable {
        // toCompletable drops the parsed body and keeps only success or failure.
        return apiBase.logout().applySchedulers().toCompletable()
    }

    override fun setPushToken(pushToken: String): Completable {
        return apiBase.setPushToken(pushToken).applySchedulers().toCompletable()
    }

    override fun getUserInfo(): Single<TUser> {
        return extractUser(apiBase.getUserInfo()).applySchedulers()
    }

    override fun getReferrals(): Single<ReferralInfo> {
        return apiBase.getReferrals().applySchedulers()
    }

    override fun setReferralCode(code: String): Completable {
        return apiBase.setReferralCode(code).applySchedulers().toCompletable()
    }

    override fun adImpression(isVideo: Boolean): Completable {
        return apiBase.adImpression(isVideo).applySchedulers().toCompletable()
    }

    override fun validateGooglePurchase(sku: String, token: String): Completable {
        return apiBase.validateGooglePurchase(sku, token).applySchedulers().toCompletable()
    }

    override fun validateAmazonPurchase(sku: String, token: String): Completable {
        return apiBase.validateAmazonPurchase(sku, token).applySchedulers().toCompletable()
    }

    private val connectivityManager: ConnectivityManager
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private fun isNetworkAvailable(): Boolean {
        // Returns false when there is no active network, so an unknown host then maps to
        // NoConnectException.
        return connectivityManager.activeNetworkInfo?.isConnectedOrConnecting ?: false
    }

    private fun extractUser(responseSingle: Single<Response<ResponseBody>>): Single<TUser> {
        // A non-2xx response is thrown as HttpException inside map, which fails the Single.
        // handleErrors can then read its status and error body like any other HTTP failure.
        return responseSingle.map { it ->
            when {
                it.isSuccessful -> userConverter.convert(it.body())
                else -> throw HttpException(it)
            }
        }
    }

}
