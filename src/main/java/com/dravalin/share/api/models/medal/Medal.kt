package com.dravalin.share.api.models.medal

typealias Medal = com.dravalin.share.api.model.medal.Medal
