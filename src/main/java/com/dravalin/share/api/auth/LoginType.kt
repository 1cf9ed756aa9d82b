/*
 * Names the sign-in methods; each name becomes the tracked method parameter.
 */
package com.dravalin.share.api.auth

enum class LoginType {
    FB, GOOGLE, ANON
}
