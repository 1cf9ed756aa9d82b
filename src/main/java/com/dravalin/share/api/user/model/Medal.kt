/*
 * Medal under the user.model package, the same class as in model.medal.
 */
package com.dravalin.share.api.user.model

typealias Medal = com.dravalin.share.api.model.medal.Medal
