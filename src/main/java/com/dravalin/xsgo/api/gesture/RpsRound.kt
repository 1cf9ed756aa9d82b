/*
 * Gson reads one round of a match, keeping the user and fake_user picks as raw strings that are
 * not checked against RpsPick. RpsMatch.deadline sorts the rounds by their creation time.
 */
package com.dravalin.xsgo.api.gesture

import com.google.gson.annotations.SerializedName
import java.util.Date

class RpsRound(
    @SerializedName("id")
    private var id: Int,

    @SerializedName("status")
    private var status: RpsRoundStatus,

    @SerializedName("user_pick")
    private var userPickStr: String?,

    @SerializedName("fake_user_pick")
    private var enemyPickStr: String?,

    @SerializedName("created_at")
    var createdAt: Date
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RpsRound) return false

        // All five fields count toward equality, and two null pick strings are equal.
        return id == other.id &&
                status == other.status &&
                userPickStr == other.userPickStr &&
                enemyPickStr == other.enemyPickStr &&
                createdAt == other.createdAt
    }

    override fun hashCode(): Int {
        // The same five fields are folded in with the multiplier 31, and a null pick adds 0, so
        // equal rounds get equal hashes.
        var result = id
        result = 31 * result + status.hashCode()
        result = 31 * result + (userPickStr?.hashCode() ?: 0)
        result = 31 * result + (enemyPickStr?.hashCode() ?: 0)
        result = 31 * result + createdAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "RpsRound(id=$id, status=$status, userPickStr=$userPickStr, enemyPickStr=$enemyPickStr, createdAt=$createdAt)"
    }
}
