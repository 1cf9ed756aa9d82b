package com.dravalin.xsgo.mvp.base.navigation

import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.Router
import com.dravalin.xsgo.mvp.base.NavData
import com.dravalin.xsgo.mvp.base.command.LoginCommand
import com.dravalin.xsgo.mvp.base.navigation.commands.MarketCommand
import com.dravalin.xsgo.mvp.base.command.FeedbackCommand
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
        // AppRouter maps LoginCommand to the LOGIN intent.
        executeCommand(LoginCommand())
    }

    fun share(text: String, title: Int) {
        executeCommand(ShareCommand(text, title))
    }

    fun navigateToMarket() {
        executeCommand(MarketCommand())
    }

    fun navigateToFeedback() {
        // AppRouter turns FeedbackCommand into opening the feedback link.
        executeCommand(FeedbackCommand())
    }

    /** A new chain from the root with this screen on it, as newScreenChain. */
    fun newRootChain(screen: Screen, data: NavData? = null) {
        newScreenChain(screen, data)
    }

    /** The message goes to the navigator as a system message (AppRouter shows it as a notice). */
    fun showError(message: String) {
        showSystemMessage(message)
    }

    /** Replaces the current screen with the one under this key (LoginNavigator's "TO_MAIN" starts MainActivity). */
    fun showMessage(screenKey: String) {
        replaceScreen(screenKey, null)
    }

    fun toLogin() {
        navigateToLogin()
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
