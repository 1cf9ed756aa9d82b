package com.dravalin.xsgo.mvp.reps.store

import com.dravalin.xsgo.api.discount.DiscountStatus

/** [DiscountStatus.isAvailable] as the discount repository reads it. */
internal val DiscountStatus.available: Boolean
    get() = isAvailable
