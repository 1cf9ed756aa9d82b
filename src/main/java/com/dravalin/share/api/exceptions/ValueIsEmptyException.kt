package com.dravalin.share.api.exceptions

/** A required value (a stored code, a URL) is missing. */
class ValueIsEmptyException : AppException(null, null)
