/*
 * Makes the user UserInfo model reachable under this package's name too.
 */
package com.dravalin.xsgo.api.user

typealias UserInfo = com.dravalin.xsgo.api.model.user.UserInfo
