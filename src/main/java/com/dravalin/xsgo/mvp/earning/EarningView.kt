package com.dravalin.xsgo.mvp.earning

import com.dravalin.share.api.models.referrals.Referral
import com.dravalin.xsgo.ads.AdStatus
import com.dravalin.xsgo.mvp.base.BaseView
import com.dravalin.xsgo.mvp.store.StoreView

/**
 * Extends StoreView so the earning screen can also show store items.
 */
interface EarningView : BaseView, StoreView {
    fun setData(referral: Referral)

    fun setAdStatus(status: AdStatus)

    fun showAdLoading()

    fun hideAdLoading()
}
