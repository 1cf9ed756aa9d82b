/*
 * Converts dates to epoch milliseconds and UUIDs to their string form, and back again, passing
 * null through unchanged; a malformed UUID string makes UUID.fromString throw.
 */
package com.dravalin.xsgo.db.converters

import java.util.Date
import java.util.UUID

class TypeConverters {
    companion object {
        @JvmStatic
        fun longToDate(value: Long?): Date? = value?.let { Date(it) }

        @JvmStatic
        fun dateToLong(value: Date?): Long? = value?.time

        @JvmStatic
        fun stringToUuid(value: String?): UUID? = value?.let { UUID.fromString(it) }

        @JvmStatic
        fun uuidToString(value: UUID?): String? = value?.toString()
    }
}
