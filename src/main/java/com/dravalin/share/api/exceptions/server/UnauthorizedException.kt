package com.dravalin.share.api.exceptions.server

import com.dravalin.share.api.exceptions.AppException

/** The server rejected the session (HTTP 401). */
class UnauthorizedException(message: String?) : AppException(message, null)
