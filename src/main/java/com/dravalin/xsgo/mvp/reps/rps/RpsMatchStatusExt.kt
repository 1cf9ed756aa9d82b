package com.dravalin.xsgo.mvp.reps.rps

import com.dravalin.xsgo.api.gesture.RpsMatchStatus

/** [RpsMatchStatus.isFinished] as the repository calls it. */
internal fun RpsMatchStatus.isFinished(): Boolean = isFinished
