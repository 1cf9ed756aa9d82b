/*
 * Carries a user-facing message and a handled flag that only onHandled can change; onHandled can
 * also set it back to false.
 */
package com.dravalin.share.api.exceptions

/**
 * Carries a message meant for the user. Whoever already showed the problem to the user (a dialog,
 * a resolution screen) marks it handled.
 */
open class MessageException(message: String, cause: Throwable? = null) : AppException(message, cause) {

    var isHandled: Boolean = false
        private set

    fun onHandled(handled: Boolean) {
        isHandled = handled
    }
}
