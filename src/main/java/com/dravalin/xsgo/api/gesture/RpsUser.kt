/*
 * Gson fills in the player's name and icon URL. The name can be read from outside but is set only
 * inside the class, and equality and hashing use both fields, with null treated as a value.
 */
package com.dravalin.xsgo.api.gesture

import com.google.gson.annotations.SerializedName

class RpsUser {
    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("icon_url")
    private var avatarUrl: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RpsUser) return false

        return name == other.name && avatarUrl == other.avatarUrl
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RpsUser(name=$name, avatar=$avatarUrl)"
    }
}
