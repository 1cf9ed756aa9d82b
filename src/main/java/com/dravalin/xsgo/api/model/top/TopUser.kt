/*
 * Holds one leaderboard row as Gson parses it from the annotated keys. isRanked and position are
 * kept as sent, and the getters below only rename stored fields.
 */
package com.dravalin.xsgo.api.model.top

import com.google.gson.annotations.SerializedName

/**
 * A user in a leaderboard. position counts from 1 among the ranked users. isYou and isHighlighted
 * mark the current user, avatar is avatarUrl, under the names the list reads.
 */
data class TopUser(
    @SerializedName("id") val id: Long,
    @SerializedName("is_ranked") val isRanked: Boolean,
    @SerializedName("is_current_user") val isCurrentUser: Boolean,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("avatar_url") val avatarUrl: String?,
    @SerializedName("position") val position: Int,
    @SerializedName("score") val score: Int,
    /** The user's medal rank. */
    @SerializedName("rank") val rank: Int
) {
    /**
     * isYou and isHighlighted both read isCurrentUser, so they are always equal.
     */
    val isYou: Boolean
        get() = isCurrentUser

    val isHighlighted: Boolean
        get() = isCurrentUser

    val avatar: String?
        get() = avatarUrl
}
