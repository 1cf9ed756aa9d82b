/*
 * Holds the user's sound switch, which AppSettingsImpl keeps in preferences.
 */
package com.dravalin.xsgo.config

interface AppSettings {
    val isSoundEnabled: Boolean
    fun setSoundEnabled(isEnabled: Boolean)
}
