/*
 * Builds the app's single AdapterRegistry from the named ad factories and loaders of
 * AdAdapterModule. Toothpick creates AdFactoryProvider with its injected arguments and calls get
 * once per scope because of the singleton binding. The registry then maps each platform key to its
 * adapter. The offerwall adapter goes in as it is, while the rewarded-video adapter is wrapped in
 * LimitedAds before it is registered.
 */
package com.dravalin.xsgo.di.app

import com.castor_digital.ad_share.factory.AdShareFactory
import com.castor_digital.ad_share.loader.AdShareLoader
import com.dravalin.share.api.LoggerFactory
import com.dravalin.share.api.tracking.EventTracker
import com.dravalin.xsgo.ads.AdShareAdapter
import com.dravalin.xsgo.ads.AdapterRegistry
import com.dravalin.xsgo.ads.AdapterRegistry.AdPlatform
import com.dravalin.xsgo.ads.LimitedAds
import com.dravalin.xsgo.api.net.NetApi
import com.dravalin.xsgo.config.AppConfiguration
import com.dravalin.xsgo.mvp.reps.user.UserStorage
import com.dravalin.xsgo.mvp.utils.Dialogs
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import toothpick.config.Module

/**
 * One AdapterRegistry for the app: the offerwall (OW) and the rewarded video (QUEST), the video
 * behind the daily limit of LimitedAds.
 */
class AdModule : Module() {

    init {
        // providesSingletonInScope makes get run once, so every injection shares one registry and
        // the same two adapters.
        bind(AdapterRegistry::class.java).toProvider(AdFactoryProvider::class.java).providesSingletonInScope()
    }

    class AdFactoryProvider @Inject constructor(
        @Named("ow") private val owFactory: AdShareFactory,
        @Named("ow") private val owLoader: AdShareLoader,
        @Named("quest") private val questFactory: AdShareFactory,
        @Named("quest") private val questLoader: AdShareLoader,
        private val userStorage: UserStorage,
        private val netApi: NetApi,
        private val tracker: EventTracker,
        private val loggerFactory: LoggerFactory,
        private val dialogs: Dialogs,
        private val conf: AppConfiguration
    ) : Provider<AdapterRegistry> {

        override fun get(): AdapterRegistry {
            // Each adapter gets its own request code from the companion object, so the two
            // placements never share one.
            val ow = AdShareAdapter(owFactory, owLoader, OW_REQUEST_CODE, false, netApi, tracker, loggerFactory)
            val video = AdShareAdapter(questFactory, questLoader, QUEST_REQUEST_CODE, true, netApi, tracker, loggerFactory)
            return AdapterRegistry(mapOf(
                AdPlatform.OW to ow,
                AdPlatform.QUEST to LimitedAds(video, userStorage, true, dialogs)
            ))
        }
    }

    companion object {
        const val OW_REQUEST_CODE = 3001
        const val QUEST_REQUEST_CODE = 3002
    }
}
