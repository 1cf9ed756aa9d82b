package com.dravalin.xsgo.mvp.earning

import com.dravalin.share.api.model.referral.ReferralInfo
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

    // The calls EarningViewState records and delivers; the presenter's names above lead to them.

    fun setReferralInfo(info: ReferralInfo)

    fun showLoadingProgress()

    fun hideLoadingProgress()

    /** A message for the user (ads, referral, purchase); the presenter calls it showError. */
    fun showErrorMessage(error: Throwable)

    /** The store failed to load; the view gets it as showError. */
    fun showStoreLoadingError(error: Throwable)
}
