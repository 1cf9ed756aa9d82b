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

    fun showInfo(info: Info)
    fun showCopiedMessage()
    fun setActionEnabled(enabled: Boolean)
}
