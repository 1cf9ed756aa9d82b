/*
 * Extends AppVerRepo with recording app starts and reading UI start time.
 */
package com.dravalin.xsgo.mvp.reps.appinfo

import com.dravalin.share.api.appinfo.AppVerRepo

interface AppInfoRepo : AppVerRepo {

    fun recordAppStart()

    fun getUiStartTime(): Long
}
