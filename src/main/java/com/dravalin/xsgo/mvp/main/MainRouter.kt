/*
 * Turns navigation commands into fragment changes in the activity's container, handling a few
 * cases itself before deferring to AppRouter. applyCommand runs its checks in order. It drops
 * TO_MAIN commands and forwards to the screen already shown. It re-dispatches forwards whose key
 * resolves differently. It shows ENTER_REFERRAL_CODE and INVITE_FRIENDS as dialogs rather than
 * container fragments. createScreen stores each fragment's key in its arguments, and the duplicate
 * check later reads that key back from the container's current fragment.
 */
package com.dravalin.xsgo.mvp.main

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import android.support.v7.app.AppCompatActivity
import com.dravalin.share.api.tracking.EventTracker
import com.dravalin.xsgo.config.AppConfiguration
import com.dravalin.xsgo.mvp.base.NavData
import com.dravalin.xsgo.mvp.base.navigation.AppRouter
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator.Screen
import com.dravalin.xsgo.mvp.cases.CasesFragment
import com.dravalin.xsgo.mvp.earning.EarningFragment
import com.dravalin.xsgo.mvp.enter_referral_code_dialog.EnterReferralCodeDialogFragment
import com.dravalin.xsgo.mvp.invite_friends_dialog.InviteFriendsDialogFragment
import com.dravalin.xsgo.mvp.play.PlayFragment
import com.dravalin.xsgo.mvp.prizes.PrizesFragment
import com.dravalin.xsgo.mvp.rps.RpsFragment
import com.dravalin.xsgo.mvp.top.TopFragment
import com.dravalin.xsgo.mvp.transactions.TransactionsFragment
import com.dravalin.xsgo.mvp.user.UserFragment
import com.dravalin.xsgo.mvp.utils.Dialogs
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace

open class MainRouter : AppRouter {

    private val activity: AppCompatActivity
    private val containerId: Int
    private val config: AppConfiguration
    private val tracker: EventTracker

    /**
     * Keeps its own copies of activity and containerId for fragment-manager lookups, besides
     * passing them to AppRouter.
     */
    constructor(activity: AppCompatActivity, containerId: Int, config: AppConfiguration, tracker: EventTracker, dialogs: Dialogs) : super(activity, containerId, tracker, dialogs) {
        this.activity = activity
        this.containerId = containerId
        this.tracker = tracker
        this.config = config
    }

    override fun applyCommand(command: Command) {

        // Default do not have default screen
        if (command is Forward && "TO_MAIN" == command.screenKey
                || command is Replace && "TO_MAIN" == command.screenKey) {
            return
        }

        // Skip navigation to the screen that is already shown
        if (command is Forward) {
            val screenKey = command.screenKey

            val feedbackIntent = createFeedbackIntent()
            // With no fragment in the container the right side is null, so the forward proceeds;
            // otherwise a forward to the key stored by setScreenKey on the shown fragment is
            // dropped.
            if (screenKey == if (feedbackIntent != null) getScreenKey(feedbackIntent) else null) {
                return
            }
        }

        // Validating a screen key, possible parse exception in resolve
        // When unknown key and key resolved value is changed, To avoiding loop I pass resolved key
        if (command is Forward) {
            val screenKey = command.screenKey
            val resolvedKey = this.resolveScreenKey(screenKey)
            if (resolvedKey != command.screenKey) {
                // Re-dispatches under the resolved key so every later check sees that key, and
                // returns so the original command is not applied too.
                applyCommand(Forward(resolvedKey, command.transitionData))
                return
            }
        }

        // processing dialog screen
        if (command is Forward && createMarketIntent(command)) {
            // Dialog screens bypass the container transaction and are tracked here with their key.
            val dialogFragment = createFragment(command.screenKey, command.transitionData) as DialogFragment
            showDialog(dialogFragment)
            tracker.trackScreen(activity, command.screenKey)
        } else if (command is Back) {
            val fragmentManager = activity.supportFragmentManager
            // Leave the screen when at most one entry is left in the back stack
            if (fragmentManager.backStackEntryCount <= 1) {
                goBack()
            } else {
                super.applyCommand(command)
            }
        } else {
            super.applyCommand(command)
        }
    }

    override fun createFragment(screenKey: String, data: Any?): Fragment? {
        // Data must be null or NavData; anything else throws before a fragment is built.
        if (data != null && data !is NavData) {
            throw IllegalArgumentException("Only NavigationData object is acceptable")
        }

        val fragment = createScreen(screenKey)
        // createScreen always sets arguments through setScreenKey, so arguments is non-null here;
        // null data stores a null parcelable.
        fragment.arguments.putParcelable("INPUT_NAV_DATA", data as? NavData)
        return fragment
    }

    /**
     * Left empty, so transactions get no custom animations.
     */
    override fun setupFragmentTransactionAnimation(command: Command?, oldFragment: Fragment?, newFragment: Fragment?, fragmentTransaction: FragmentTransaction) {
        // Nothing to set up for the transaction
    }

    /**
     * Returns true only for the two dialog screens; an unknown key makes valueOf throw, which
     * yields false.
     */
    private fun createMarketIntent(command: Forward): Boolean {
        try {
            when (Screen.valueOf(command.screenKey)) {
                Screen.ENTER_REFERRAL_CODE, Screen.INVITE_FRIENDS -> return true
                else -> {}
            }
        } catch (e: IllegalArgumentException) {
            // parse error
        }

        return false
    }

    private fun showDialog(dialog: DialogFragment) {
        // Removing any earlier "dialog" fragment in the same transaction keeps one such dialog at
        // a time; addToBackStack lets Back pop it, and show commits the transaction.
        val fragmentManager = activity.supportFragmentManager.beginTransaction()
        val prev = activity.supportFragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            fragmentManager.remove(prev)
        }
        fragmentManager.addToBackStack(null)
        dialog.show(fragmentManager, "dialog")
    }

    private fun createScreen(screenKey: String): Fragment {

        // Throws IllegalArgumentException for an unknown key, which this method does not catch.
        val screen = Screen.valueOf(screenKey)

        // The when is an expression without else, so every Screen constant needs a branch here.
        val fragment = when (screen) {
            Screen.USER -> UserFragment()
            Screen.CASES -> CasesFragment()
            Screen.PLAY -> PlayFragment()
            Screen.PRIZES -> PrizesFragment()
            Screen.EARNING -> EarningFragment()
            Screen.TRANSACTIONS -> TransactionsFragment()
            Screen.TOP -> TopFragment()
            Screen.ENTER_REFERRAL_CODE -> EnterReferralCodeDialogFragment()
            Screen.INVITE_FRIENDS -> InviteFriendsDialogFragment()
            Screen.RPS -> RpsFragment()
        }

        // Memorizing a screen key for skipping transition to the same screen
        setScreenKey(fragment, screenKey)

        return fragment
    }

    /**
     * An unknown key is returned unchanged rather than throwing, so applyCommand can go on with
     * it.
     */
    private fun resolveScreenKey(key: String): String {
        try {
            val screen = Screen.valueOf(key)

            val normalizedScreen = normalizeScreen(screen)

            return normalizedScreen.toString()
        } catch (e: IllegalArgumentException) {
            return key
        }

    }

    private fun normalizeScreen(screen: Screen): Screen {
        return screen
    }

    private fun setScreenKey(fragment: Fragment, screenKey: String) {

        // Reuses existing arguments when present so values already in them survive.
        val args = fragment.arguments ?: Bundle()

        args.putCharSequence(SCREEN_KEY, screenKey)

        fragment.arguments = args
    }

    private fun getScreenKey(fragment: Fragment): String {
        return fragment.arguments.getCharSequence(SCREEN_KEY).toString()
    }

    private fun createFeedbackIntent(): Fragment? {
        return activity.supportFragmentManager.findFragmentById(containerId)
    }

    companion object {

        /**
         * Bundle key under which each created fragment's screen key is stored.
         */
        private const val SCREEN_KEY = "SCREEN_KEY"
    }
}
