package com.dravalin.xsgo.config

import com.dravalin.share.api.ApiConfig

/**
 * Adds a mock switch to the shared API settings. AppConfigurationImpl fixes it at false.
 */
interface AppConfiguration : ApiConfig {
    val isMockEnabled: Boolean

    /** Whether events and crashes go to the analytics services. */
    val isTrackingEnabled: Boolean

    /** Whether the ads (offerwall, and the watch-ad quest) are offered. */
    fun isAdsEnabled(): Boolean

    /** Whether the second ad, the rewarded video of the watch-ad quest, is offered. */
    fun isSecondAdEnabled(): Boolean
}
