/*
 * Makes the top NetTop model reachable under this package's name too.
 */
package com.dravalin.xsgo.api.top.net

typealias NetTop = com.dravalin.xsgo.api.model.top.net.NetTop
