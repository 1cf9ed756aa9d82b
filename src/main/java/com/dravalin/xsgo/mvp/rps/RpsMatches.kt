package com.dravalin.xsgo.mvp.rps

import com.dravalin.xsgo.api.gesture.RpsMatch

/** The fragment's name for [RpsMatch.compareLastPicks]. */
val RpsMatch.compareLastPicks: Int?
    get() = compareLastPicks()
