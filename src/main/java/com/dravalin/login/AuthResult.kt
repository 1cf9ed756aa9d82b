package com.dravalin.login

/** The providers of this package name the result type of AuthProvider by its simple name. */
typealias AuthResult = com.dravalin.share.api.auth.AuthProvider.AuthResult
