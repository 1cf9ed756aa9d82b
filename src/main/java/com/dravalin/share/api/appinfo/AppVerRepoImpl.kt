/*
 * Builds an AppVersion on subscription from Remote Config values and the installed package info.
 * Failures are reported to the tracker and still passed on to the subscriber.
 */
package com.dravalin.share.api.appinfo

import android.content.Context
import com.dravalin.share.api.tracking.EventTracker
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.Observable

/**
 * Compares the installed version code with the lowest supported one from Remote Config, which
 * also gives the latest version's name and changelog. Without a remote value the lowest supported
 * code is 0, so no update is required.
 */
class AppVerRepoImpl(private val context: Context, private val tracker: EventTracker) : AppVerRepo {

    companion object {
        /** Remote Config keys */
        private const val MIN_VERSION_CODE = "app_min_version_code"
        private const val LATEST_VERSION_NAME = "app_latest_version_name"
        private const val LATEST_VERSION_CHANGELOG = "app_latest_version_changelog"
    }

    /**
     * fromCallable delays every read until subscription, so each subscriber sees the config values
     * current at that time.
     */
    override fun version(): Observable<AppVerRepo.AppVersion> = Observable.fromCallable {
        val config = FirebaseRemoteConfig.getInstance()
        // The int versionCode is read so it can be compared as a number with the remote minimum.
        @Suppress("DEPRECATION")
        val installed = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        // Example: installed code 41 against a remote minimum of 42 gives 41 < 42, so an update is
        // required; a code of 42 or higher passes.
        AppVerRepo.AppVersion(
            version = config.getString(LATEST_VERSION_NAME),
            changelog = config.getString(LATEST_VERSION_CHANGELOG),
            updateRequired = installed < config.getLong(MIN_VERSION_CODE)
        )
    }.doOnError { tracker.logException(it) }
}
