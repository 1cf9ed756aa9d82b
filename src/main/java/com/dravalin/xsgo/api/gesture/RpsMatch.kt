/*
 * Gson reads this model of one rock-paper-scissors match between the user and an enemy, with the
 * scores, the bet, the last picks and the list of rounds. Its helpers work only from these fields:
 * a larger odd round target, the result of the last picks through RpsPick.compareToOther, and a
 * deadline taken from the newest round.
 */
package com.dravalin.xsgo.api.gesture

import com.google.gson.annotations.SerializedName
import java.util.Date

data class RpsMatch(
    @SerializedName("id") val id: Int,
    @SerializedName("enemy") val enemy: RpsUser,
    @SerializedName("user") val user: RpsUser,
    @SerializedName("status") val status: RpsMatchStatus,
    @SerializedName("bet") val bet: Int,
    @SerializedName("rounds_to_win") private val roundsToWin: Int,
    @SerializedName("user_won_rounds_count") val userWonCount: Int,
    @SerializedName("enemy_won_rounds_count") val enemyWonCount: Int,
    @SerializedName("round_length_seconds") val timeoutSec: Int,
    @SerializedName("last_round_user_pick") val lastUserPick: RpsPick?,
    @SerializedName("last_round_enemy_pick") val lastEnemyPick: RpsPick?,
    @SerializedName("rock_paper_scissors_rounds") private val rounds: List<RpsRound>,
){
    // Smallest odd number greater than roundsToWin.
    fun nextOddRoundsToWin(): Int = run {
        var n = roundsToWin
        // The do-while always adds one before it tests, so an odd input moves on to the next odd
        // number, 3 gives 4 and then 5, while 4 gives 5 at once.
        do {
            n++
        }while(n%2 == 0)
        n
    }

    fun compareLastPicks(): Int?{
        // Returns null if either last pick is missing; otherwise it returns 1 when the user won,
        // -1 when the enemy won and 0 on a draw.
        return if(lastEnemyPick != null && lastUserPick != null) lastUserPick.compareToOther(lastEnemyPick) else null
    }

    // Creation time of the latest round plus the round length.
    val deadline: Date get(){
        // last() throws NoSuchElementException when rounds is empty.
        val last = rounds.sortedBy { it.createdAt }.last()
        // The timeout is multiplied as an Int before it is added to the Long time, so 30 seconds
        // adds 30000 ms.
        return Date(last.createdAt.time + timeoutSec*1000)
    }
}
