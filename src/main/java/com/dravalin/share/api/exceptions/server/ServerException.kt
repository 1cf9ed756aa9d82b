/*
 * Wraps a server error reply; errorCode and serverMessage return the code and description it was
 * built with.
 */
package com.dravalin.share.api.exceptions.server

import com.dravalin.share.api.exceptions.AppException

/**
 * An error reply of the server: code is its "error" field and the message its
 * "error_description".
 */
class ServerException(val code: String?, private val description: String? = null) : AppException(description, null) {

    fun errorCode(): String? = code

    fun serverMessage(): String? = description
}
