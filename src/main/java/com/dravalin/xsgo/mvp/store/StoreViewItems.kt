package com.dravalin.xsgo.mvp.store

import com.dravalin.share.iab.store.StoreItem

// The presenter's names for the parts of a store row.

/** The pack itself. */
val StoreView.Item.product: StoreItem
    get() = item

/** Its discounted variant, if any. */
val StoreView.Item.discountProduct: StoreItem?
    get() = discount

/** The row is busy or not buyable now (see [StoreView.Item.isDiscounted]). */
fun StoreView.Item.isDiscounted(): Boolean = isDiscounted
