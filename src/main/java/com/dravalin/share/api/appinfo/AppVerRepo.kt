/*
 * Models the update check as a stream of AppVersion values; isUpdateRequired and needsUpdate both
 * report the flag given at construction.
 */
package com.dravalin.share.api.appinfo

import io.reactivex.Observable

/**
 * Tells whether this installation must be updated.
 */
interface AppVerRepo {

    /** The current version info, read each time the stream is subscribed. */
    fun version(): Observable<AppVersion>

    /**
     * @param version the latest version's name, shown to the user
     * @param changelog what changed in it
     */
    class AppVersion(val version: String, val changelog: String?, private val updateRequired: Boolean) {

        /** True when the installed version is below the lowest one still supported. */
        fun isUpdateRequired(): Boolean = updateRequired

        // Returns the same value as isUpdateRequired.
        fun needsUpdate(): Boolean = updateRequired
    }
}
