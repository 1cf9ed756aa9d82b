/*
 * Two alias names, AppVerRepo and Versions, for the appinfo AppVerRepo.
 */
package com.dravalin.share.api.version

typealias AppVerRepo = com.dravalin.share.api.appinfo.AppVerRepo

typealias Versions = com.dravalin.share.api.appinfo.AppVerRepo
