package com.dravalin.xsgo.mvp.base.navigation

import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.Router
import com.dravalin.xsgo.mvp.base.NavData
import com.dravalin.xsgo.mvp.base.command.EmptyCommand
import com.dravalin.xsgo.mvp.base.navigation.commands.MarketCommand
import com.dravalin.xsgo.mvp.base.command.ResetCommand
import com.dravalin.xsgo.mvp.base.navigation.commands.ShareCommand

open class ScreenNavigator : Router() {

    fun navigateTo(screen: Screen, data: NavData? = null) {
        // Screens are keyed by the enum constant name, so renaming a constant changes the key the
        // router receives.
        navigateTo(screen.toString(), data)
    }

    fun newScreenChain(screen: Screen, data: NavData? = null) {
        newScreenChain(screen.toString(), data)
    }

    fun goBack() {
        executeCommand(Back())
    }

    fun navigateToLogin() {
        // EmptyCommand is the login signal, and AppRouter maps it to the LOGIN intent.
        executeCommand(EmptyCommand())
    }

    fun showMessage(text: String, title: Int) {
        executeCommand(ShareCommand(text, title))
    }

    fun navigateToMarket() {
        executeCommand(MarketCommand())
    }

    fun navigateToFeedback() {
        // AppRouter turns ResetCommand into opening the feedback link.
        executeCommand(ResetCommand())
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
