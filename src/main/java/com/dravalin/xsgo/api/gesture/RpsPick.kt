/*
 * Gson reads this hand pick from lowercase strings; it compares two picks from this pick's side
 * and returns 1, 0 or -1, which RpsMatch.compareLastPicks passes on.
 */
package com.dravalin.xsgo.api.gesture

import com.google.gson.annotations.SerializedName

enum class RpsPick {
    @SerializedName("rock")
    ROCK,
    @SerializedName("scissors")
    SCISSORS,
    @SerializedName("paper")
    PAPER;

    fun compareToOther(other: RpsPick):Int {
        // Rock beats scissors, scissors beats paper and paper beats rock, so PAPER against ROCK
        // gives 1 and PAPER against SCISSORS gives -1.
        return when(this){
            ROCK -> when(other){
                ROCK -> 0 // 0 - draw
                SCISSORS -> 1 // 1 - user won
                PAPER -> -1 // -1 - enemy won
            }
            SCISSORS -> when(other){
                ROCK -> -1
                SCISSORS -> 0
                PAPER -> 1
            }
            PAPER -> when(other){
                ROCK -> 1
                SCISSORS -> -1
                PAPER -> 0
            }
        }
    }
}
