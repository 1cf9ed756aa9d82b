/*
 * View contract through which BalancePresenter pushes the current user info.
 */
package com.dravalin.xsgo.mvp.balance

import com.dravalin.xsgo.api.model.user.UserInfo
import com.dravalin.xsgo.mvp.base.BaseView

interface BalanceView: BaseView {

    fun setUserInfo(userInfo: UserInfo)
}
