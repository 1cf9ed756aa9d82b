/*
 * Lets code in this package refer to the tracking EventTracker by its simple name.
 */
package com.dravalin.share.api.events

typealias EventTracker = com.dravalin.share.api.tracking.EventTracker
