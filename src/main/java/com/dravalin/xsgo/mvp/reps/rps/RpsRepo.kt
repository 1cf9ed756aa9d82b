/*
 * Declares rock-paper-scissors operations as Rx calls: listing bet options, starting a match for a
 * bet, fetching or playing a round by game id, and recovering an unfinished match. The default
 * methods at the end only rename three of these calls for the presenter.
 */
package com.dravalin.xsgo.mvp.reps.rps

import com.dravalin.xsgo.api.gesture.RpsMatch
import com.dravalin.xsgo.api.gesture.RpsPick
import io.reactivex.Maybe
import io.reactivex.Single

interface RpsRepo {
    fun getBetOptions(): Single<List<Float>>
    fun placeBet(bet: Float): Single<RpsMatch>
    fun getGame(gameId: Int): Single<RpsMatch>
    fun playGame(gameId: Int, unit: RpsPick): Single<RpsMatch>
    fun observeUnfinishedGame(): Maybe<RpsMatch>

    // The same calls under the names the presenter uses.

    fun availableBetOptions(): Single<List<Float>> = getBetOptions()

    fun startMatch(bet: Float): Single<RpsMatch> = placeBet(bet)

    fun playRound(gameId: Int, unit: RpsPick): Single<RpsMatch> = playGame(gameId, unit)
}
