/*
 * Holds the error and error_description values that Gson reads from a failed response body, and a
 * missing key leaves its field null. Equality and hash code compare both fields.
 */
package com.dravalin.share.api.auth

import com.google.gson.annotations.SerializedName

class ServerError {

    @SerializedName("error")
    internal val error: String? = null

    @SerializedName("error_description")
    internal val errorDescription: String? = null

    override fun toString(): String {
        return "ServerError(error=$error, description=$errorDescription)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerError) return false
        return error == other.error && errorDescription == other.errorDescription
    }

    override fun hashCode(): Int {
        return 31 * (error?.hashCode() ?: 0) + (errorDescription?.hashCode() ?: 0)
    }
}
