/*
 * Binds one ready-made factory and loader per ad placement under its placement name, which
 * AdModule asks for with @Named.
 */
package com.dravalin.xsgo.di.app

import com.castor_digital.ad_share.factory.AdShareFactory
import com.castor_digital.ad_share.loader.AdShareLoader
import toothpick.config.Module

/**
 * The ad SDK's two placements: "ow" is the offerwall, "quest" the rewarded video of the watch-ad
 * quest. Each has its factory (showing) and loader under the same name.
 */
class AdAdapterModule : Module() {

    init {
        // The binding name and the constructor's first argument match, which keeps each pair on
        // one placement.
        bind(AdShareFactory::class.java).withName("ow").toInstance(AdShareFactory("ow", false))
        bind(AdShareLoader::class.java).withName("ow").toInstance(AdShareLoader("ow"))

        bind(AdShareFactory::class.java).withName("quest").toInstance(AdShareFactory("quest", true))
        bind(AdShareLoader::class.java).withName("quest").toInstance(AdShareLoader("quest"))
    }
}
