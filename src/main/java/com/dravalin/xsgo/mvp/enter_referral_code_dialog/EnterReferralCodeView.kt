package com.dravalin.xsgo.mvp.enter_referral_code_dialog

import com.dravalin.xsgo.mvp.base.BaseView

interface EnterReferralCodeView : BaseView {
    /**
     * Bonus from the user's medal; 0 when the user has no medal.
     */
    data class ReferralInfo(val bonus: Float)
    {
        /** The bonus in coins, under the name the dialog's binding reads. */
        val coins: Float get() = bonus
    }

    fun showReferralInfo(info: ReferralInfo)
    fun showLoading()
    fun hideLoading()
    fun setCode(code: String?)
}
