package com.dravalin.xsgo.mvp.base.command

import b.a.a.b.c

/**
 * Both fields are required, and equality compares text and label.
 */
data class ShareCommand(val text: String, val label: Int) : c
