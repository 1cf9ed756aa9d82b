package com.dravalin.share.api.exceptions.server

import com.dravalin.share.api.exceptions.AppException

/** The server is reachable in principle but not serving (5xx without a readable body). */
class MaintenanceException(cause: Throwable? = null) : AppException(null, cause)
