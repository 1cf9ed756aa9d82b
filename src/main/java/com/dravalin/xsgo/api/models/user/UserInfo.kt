/*
 * Makes the user UserInfo model reachable under this models package too.
 */
package com.dravalin.xsgo.api.models.user

typealias UserInfo = com.dravalin.xsgo.api.model.user.UserInfo
