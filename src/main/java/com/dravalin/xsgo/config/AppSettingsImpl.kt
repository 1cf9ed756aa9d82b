/*
 * Stores the sound switch in private APP_SETTINGS preferences; it reads true until something is
 * written.
 */
package com.dravalin.xsgo.config

import android.content.Context
import com.dravalin.xsgo.di.scopes.ForApp
import javax.inject.Inject

class AppSettingsImpl @Inject constructor(
    @ForApp private val context: Context
) : AppSettings {

    private val preferences = context.getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE)

    override val isSoundEnabled: Boolean
        get() = preferences.getBoolean("sound_enabled", true)

    override fun setSoundEnabled(isEnabled: Boolean) {
        // apply() writes to disk in the background, yet the getter sees the new value at once.
        preferences.edit().putBoolean("sound_enabled", isEnabled).apply()
    }
}
