/*
 * Describes which server to call and which certificate pins to enforce; certificatePins derives
 * the effective pin list from the other settings.
 */
package com.dravalin.share.api

/**
 * Server settings of the shared API.
 */
interface ApiConfig {
    val isStaging: Boolean
    val isPinningEnabled: Boolean
    /** Must end with "/"; request paths are relative to it. */
    val baseUrl: String
    val pins: List<String>

    /** The pins the HTTP client enforces: pins while pinning is enabled, none otherwise. */
    val certificatePins: List<String>
        get() = if (isPinningEnabled) pins else emptyList()
}
