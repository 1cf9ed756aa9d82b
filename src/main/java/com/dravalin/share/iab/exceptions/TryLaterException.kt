package com.dravalin.share.iab.exceptions

import com.dravalin.share.api.exceptions.AppException

/** The item cannot be bought right now. */
class TryLaterException : AppException(null, null)
