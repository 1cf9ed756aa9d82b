/*
 * Maps each timer tick to the whole seconds left until the giveaway ends, which turns negative
 * once the end has passed.
 */
package com.dravalin.xsgo.mvp.top

import com.dravalin.xsgo.api.model.top.Top
import io.reactivex.functions.Function

internal class GiveawayCountdownMapper(private val giveaway: Top) : Function<Long, Long> {
    override fun apply(it: Long): Long = (giveaway.giveaway!!.endsAt.time - System.currentTimeMillis()) / 1000
}
