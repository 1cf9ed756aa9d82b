package com.dravalin.xsgo.mvp.user

/** The quest list adapter under the name UserFragment uses. */
typealias QuestsAdapter = QuestAdapter
