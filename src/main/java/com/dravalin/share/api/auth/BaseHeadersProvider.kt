/*
 * Supplies the headers that the auth interceptor adds to each request. They are fixed device and
 * app details, plus an Auth-Token header whenever the stored user has a token.
 */
package com.dravalin.share.api.auth

import android.content.Context
import android.os.Build
import com.dravalin.share.api.storage.HeaderSource

open class BaseHeadersProvider(private val context: Context, private val userStorage: HeaderSource<*>): HeadersProvider {

    override fun getHeaders(): Map<String, String> = authHeader?.let { baseHeaders + it } ?: baseHeaders

    /**
     * Built once on first use, so a later locale change is not reflected in Accept-Language.
     */
    private val baseHeaders: Map<String, String> by lazy {
        mapOf(
            "Accept-Language" to locale,
            "Platform" to "android",
            "Bundle-Id" to packageName,
            "Appver" to bundleVersion
        )
    }

    private val locale: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales?.get(0)?.toString() ?: ""
        } else {
            context.resources.configuration.locale?.toString() ?: ""
        }

    private val bundleVersion: String get() = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
    private val packageName: String get() = context.packageName

    /**
     * Read on every call, so a token stored or cleared in userStorage changes the headers of the
     * next request.
     */
    private val authHeader: Pair<String, String>? get() = userStorage.user?.authToken?.let { "Auth-Token" to it }
}
