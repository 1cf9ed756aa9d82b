/*
 * Exception ClipboardHelper throws when a copy fails, carrying an optional cause.
 */
package com.dravalin.xsgo.exceptions

import com.dravalin.share.api.exceptions.AppException

class CantCopyToClipBoard @JvmOverloads constructor(cause: Throwable? = null) : AppException(null, cause)
