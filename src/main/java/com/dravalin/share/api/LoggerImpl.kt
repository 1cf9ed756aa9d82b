/*
 * Creates a new Logger on each call that keeps its tag and checks conf.isStaging on every error. A
 * change to that value therefore also applies to loggers already handed out.
 */
package com.dravalin.share.api

import android.util.Log

/**
 * Writes to the Android log, on staging builds only.
 */
class LoggerImpl(private val conf: ApiConfig) : LoggerFactory {

    override fun getLogger(tag: String): Logger = object : Logger {
        override fun error(e: Throwable) {
            if (conf.isStaging) Log.e(tag, e.message, e)
        }
    }
}
