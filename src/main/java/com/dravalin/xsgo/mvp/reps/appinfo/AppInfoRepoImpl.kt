/*
 * Keeps app start timestamps in a private preferences file and forwards all AppVerRepo calls to
 * the injected versionRepo. recordAppStart writes the start time and clears the UI start time. It
 * then registers an ActivityWatcher callback that writes the UI start time again. getUiStartTime
 * reads that value back.
 */
package com.dravalin.xsgo.mvp.reps.appinfo

import android.app.Application
import android.content.Context
import com.dravalin.share.api.appinfo.AppVerRepo
import com.dravalin.xsgo.utils.ActivityWatcher
import javax.inject.Inject

class AppInfoRepoImpl @Inject constructor(
    private val app: Application,
    private val versionRepo: AppVerRepo
) : AppVerRepo by versionRepo, AppInfoRepo {

    private val preferences = app.getSharedPreferences("APP_INFO", Context.MODE_PRIVATE)

    override fun recordAppStart() {
        preferences.edit()
            .putLong("app_start_time", System.currentTimeMillis())
            .remove("app_ui_start_time")
            .apply()

        // The UI start time is cleared above and written again from the activity callback
        ActivityWatcher.doOnActivity(app) { activity ->
            preferences.edit()
                .putLong("app_ui_start_time", System.currentTimeMillis())
                .apply()
        }
    }

    override fun getUiStartTime(): Long {
        // Returns 0 until the activity callback has written a time after the last recordAppStart.
        return preferences.getLong("app_ui_start_time", 0L)
    }
}
