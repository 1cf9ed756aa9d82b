package com.dravalin.xsgo.config

import com.dravalin.share.api.ApiConfig

/**
 * Adds a mock switch to the shared API settings. AppConfigurationImpl fixes it at false.
 */
interface AppConfiguration : ApiConfig {
    val isMockEnabled: Boolean
}
