package com.dravalin.share.api.exceptions

/**
 * Base of the library's and the app's own exceptions.
 */
open class AppException(message: String?, cause: Throwable?) : Exception(message, cause)
