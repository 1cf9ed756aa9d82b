package com.dravalin.share.api.ads

typealias AdEvent = com.dravalin.share.api.ad.AdEvent
