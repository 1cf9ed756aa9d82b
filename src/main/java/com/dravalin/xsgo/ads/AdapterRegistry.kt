/*
 * Looks up the Ad registered for a platform; an unregistered platform throws
 * IllegalArgumentException rather than returning null.
 */
package com.dravalin.xsgo.ads

import com.dravalin.share.api.ads.Ad

class AdapterRegistry(private val adapters: Map<AdPlatform, Ad>) {

    enum class AdPlatform {
        OW, QUEST
    }

    fun getAdapter(type: AdPlatform): Ad {
        return adapters[type] ?: throw IllegalArgumentException("No adapter for type $type")
    }
}
