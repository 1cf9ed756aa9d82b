package com.dravalin.xsgo.mvp.invite_friends_dialog

import com.dravalin.xsgo.mvp.base.BaseView

interface InviteFriendsView : BaseView {
    /**
     * Values shown in the dialog, taken from the user's medal and own code.
     */
    data class Info(
            val referralBonus: Float,
            val referralPercent: Int,
            val code: String
    )
    {
        // The names the dialog's binding reads.

        /** The friend's bonus in coins (referralBonus). */
        val coins: Float get() = referralBonus

        /** The percent of the friend's spending the user earns (referralPercent). */
        val incomePercent: Int get() = referralPercent

        /** The text in the link field: the user's code. */
        val referralLink: String get() = code
    }

    fun showInfo(info: Info)
    fun showCopiedMessage()
    fun setActionEnabled(enabled: Boolean)
}
