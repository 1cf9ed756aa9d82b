package com.dravalin.xsgo.mvp.base.navigation

import b.a.a.b.a_2
import b.a.a.f
import com.dravalin.xsgo.mvp.base.NavData
import com.dravalin.xsgo.mvp.base.command.EmptyCommand
import com.dravalin.xsgo.mvp.base.navigation.commands.MarketCommand
import com.dravalin.xsgo.mvp.base.command.ResetCommand
import com.dravalin.xsgo.mvp.base.navigation.commands.ShareCommand

open class ScreenNavigator : f() {

    fun navigateTo(screen: Screen, data: NavData? = null) {
        // Screens are keyed by the enum constant name, so renaming a constant changes the key the
        // router receives.
        a(screen.toString(), data)
    }

    fun newScreenChain(screen: Screen, data: NavData? = null) {
        b(screen.toString(), data)
    }

    fun goBack() {
        a(a_2())
    }

    fun navigateToLogin() {
        // EmptyCommand is the login signal, and AppRouter maps it to the LOGIN intent.
        a(EmptyCommand())
    }

    fun showMessage(text: String, title: Int) {
        a(ShareCommand(text, title))
    }

    fun navigateToMarket() {
        a(MarketCommand())
    }

    fun navigateToFeedback() {
        // AppRouter turns ResetCommand into opening the feedback link.
        a(ResetCommand())
    }

    enum class Screen {
        USER,
        CASES,
        PLAY,
        PRIZES,
        TOP,
        EARNING,
        TRANSACTIONS,
        ENTER_REFERRAL_CODE,
        INVITE_FRIENDS,
        RPS
    }
}
