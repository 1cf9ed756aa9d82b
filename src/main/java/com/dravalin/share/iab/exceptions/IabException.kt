package com.dravalin.share.iab.exceptions

import com.dravalin.share.api.exceptions.AppException

/** A billing call failed; code is the billing client's response code. */
class IabException(val code: Int, message: String?) : AppException(message, null)
