/*
 * Lets shared code read the session token without knowing the app's user class.
 */
package com.dravalin.share.api.model.user

/**
 * The user model as the shared library sees it: the session token it sends with every request.
 */
interface BalanceHolder {
    val authToken: String?
}
