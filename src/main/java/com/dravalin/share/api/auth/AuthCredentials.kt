/*
 * Carries the provider account id, the token and the login type; id only returns userId.
 */
package com.dravalin.share.api.auth

/**
 * What a login provider hands over: the account id on its side and its token.
 */
data class AuthCredentials(val userId: String, val token: String, val type: LoginType) {
    val id: String
        get() = userId
}
