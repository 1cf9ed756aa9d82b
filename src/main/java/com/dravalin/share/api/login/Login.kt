/*
 * Login names kept here as aliases of the auth package types.
 */
package com.dravalin.share.api.login

typealias AuthCredentials = com.dravalin.share.api.auth.AuthCredentials

typealias LoginType = com.dravalin.share.api.auth.LoginType
