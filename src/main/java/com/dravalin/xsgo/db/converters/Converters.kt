/*
 * Gives Java DAOs static date and UUID column converters under the name Converters. @JvmStatic
 * makes each companion function a static method of the class, and each only forwards to
 * TypeConverters, so both names convert identically.
 */
package com.dravalin.xsgo.db.converters

import java.util.Date
import java.util.UUID

/**
 * The column converters under the name the top and transaction DAOs use; the same functions as
 * TypeConverters.
 */
class Converters {
    companion object {
        @JvmStatic
        fun longToDate(value: Long?): Date? = TypeConverters.longToDate(value)

        @JvmStatic
        fun dateToLong(value: Date?): Long? = TypeConverters.dateToLong(value)

        @JvmStatic
        fun stringToUuid(value: String?): UUID? = TypeConverters.stringToUuid(value)

        @JvmStatic
        fun uuidToString(value: UUID?): String? = TypeConverters.uuidToString(value)
    }
}
