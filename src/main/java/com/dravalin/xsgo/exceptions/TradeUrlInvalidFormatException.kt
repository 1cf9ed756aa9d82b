/*
 * Marks a malformed trade URL; ErrorParserImpl gives it its own message resource.
 */
package com.dravalin.xsgo.exceptions

import com.dravalin.share.api.exceptions.AppException

class TradeUrlInvalidFormatException @JvmOverloads constructor(cause: Throwable? = null) : AppException(null, cause)
