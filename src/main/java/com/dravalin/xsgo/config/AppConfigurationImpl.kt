package com.dravalin.xsgo.config

import javax.inject.Inject

class AppConfigurationImpl @Inject constructor() : AppConfiguration {
    override val isStaging: Boolean = false
    override val isPinningEnabled: Boolean = true
    /**
     * isStaging must stay declared above this line. Otherwise it would still read false here and
     * always pick the production URL.
     */
    override val baseUrl: String = when(isStaging) {
        true -> "https://staging.backend.example/api/v1/"
        false -> "https://production.backend.example/api/v1/"
    }
    override val pins: List<String> = listOf("sha256/YLh1dUR9y6Kja30RrAn7JKnbQG/uEtLMkBgFF2Fuihg=")
    override val isMockEnabled: Boolean = false
}
