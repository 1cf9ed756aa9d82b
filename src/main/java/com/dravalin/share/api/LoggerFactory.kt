/*
 * Lets code obtain a tagged Logger that accepts only errors.
 */
package com.dravalin.share.api

/**
 * Hands out loggers named by a tag.
 */
interface LoggerFactory {
    fun getLogger(tag: String): Logger
}

interface Logger {
    fun error(e: Throwable)
}
