package com.dravalin.xsgo.mvp.play

/**
 * The endless item roulette of the play and login screens is the play adapter.
 */
typealias RouletteAdapter = PlayAdapter
