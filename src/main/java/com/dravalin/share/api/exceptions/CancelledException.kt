package com.dravalin.share.api.exceptions

/** The user cancelled the flow. */
class CancelledException : AppException(null, null)
