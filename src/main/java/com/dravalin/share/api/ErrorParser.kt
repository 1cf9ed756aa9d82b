package com.dravalin.share.api

typealias ErrorParser = LoggerFactory
