package com.dravalin.share.api.exceptions

/** Wraps an error that has been dealt with; its cause is what gets shown. */
class HandledException(cause: Throwable) : AppException(cause.message, cause)
