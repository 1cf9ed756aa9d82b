package com.dravalin.share.api.info

import android.content.Context
import android.provider.Settings
import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * Facts about this installation that the server is told about.
 */
abstract class ExtInfoProvider(private val context: Context) {

    /** The push token, empty while there is none. */
    abstract fun getFirebaseToken(): Maybe<String>

    /** The push token as a stream: one value when there is a token, none otherwise. */
    open fun observePushToken(): Observable<String> = getFirebaseToken().toObservable()

    /** The device's ANDROID_ID, empty when the system has none. */
    open fun getDeviceFingerprint(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
