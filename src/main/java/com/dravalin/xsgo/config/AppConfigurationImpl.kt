package com.dravalin.xsgo.config

import javax.inject.Inject

class AppConfigurationImpl @Inject constructor() : AppConfiguration {
    override val isStaging: Boolean = false
    override val isPinningEnabled: Boolean = true
    /**
     * The Java system property api.base_url, when set, replaces the server (tests and the local
     * start point it at the stand-in server).
     * isStaging must stay declared above this line. Otherwise it would still read false here and
     * always pick the production URL.
     */
    override val baseUrl: String = System.getProperty("api.base_url") ?: when(isStaging) {
        true -> "https://staging.backend.example/api/v1/"
        false -> "https://production.backend.example/api/v1/"
    }
    override val pins: List<String> = listOf("sha256/YLh1dUR9y6Kja30RrAn7JKnbQG/uEtLMkBgFF2Fuihg=")
    override val isMockEnabled: Boolean = false
    override val isTrackingEnabled: Boolean = true
    override fun isAdsEnabled(): Boolean = true
    override fun isSecondAdEnabled(): Boolean = true
}
