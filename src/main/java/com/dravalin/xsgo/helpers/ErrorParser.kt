package com.dravalin.xsgo.helpers

/**
 * Turns an error into a user-facing message, or null when none applies.
 */
interface ErrorParser {
    fun parseErrorMessage(e: Throwable): String?

    /** The message to show; empty when there is none. */
    fun parse(e: Throwable): String = parseErrorMessage(e) ?: ""
}
