package com.dravalin.xsgo.ads

import com.dravalin.share.api.ads.Ad

data class AdStatus(
        val isAvailable: Boolean,
        val isLoading: Boolean
) {
    companion object Factory {
        /**
         * Copies isReady and isLoadingAd at call time; later adapter changes need a new call.
         */
        fun Ad.create() = AdStatus(isReady, isLoadingAd)

        /** The same as [create], called as AdStatus.from(ad). */
        fun from(ad: Ad) = ad.create()
    }
}
