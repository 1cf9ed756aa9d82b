/*
 * Formats a count of seconds as elapsed-time text for Rx map; for example, 3725 becomes "1:02:05".
 */
package com.dravalin.xsgo.mvp.top

import android.text.format.DateUtils
import io.reactivex.functions.Function

internal object ElapsedTimeFormatter : Function<Long, String> {
    override fun apply(it: Long): String = it.formatElapsed()

    private fun Long.formatElapsed(): String = DateUtils.formatElapsedTime(this)
}
