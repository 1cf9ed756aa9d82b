package com.dravalin.share.api.exceptions.server

import com.dravalin.share.api.exceptions.AppException

/** The server could not be reached. */
class NoConnectException(cause: Throwable) : AppException(null, cause)
