package com.dravalin.xsgo.mvp.base.command

import b.a.a.b.c

/**
 * pkg is optional and defaults to null.
 */
data class MarketCommand(val pkg: String? = null) : c
