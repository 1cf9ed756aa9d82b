/*
 * Cicerone navigator that turns the app's custom commands into Forward commands with string keys,
 * then maps those keys to activity intents for sharing, the store page, feedback and login. Every
 * other command goes to SupportAppNavigator, and each Forward it handles is reported to the
 * EventTracker. FinishResultCommand only sets the activity result. Because the class is abstract,
 * subclasses supply the rest of SupportAppNavigator's screen creation.
 */
package com.dravalin.xsgo.mvp.base.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.support.v4.app.FragmentActivity
import android.widget.Toast
import ru.terrakok.cicerone.android.SupportAppNavigator
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import com.dravalin.share.api.tracking.EventTracker
import com.dravalin.xsgo.mvp.base.command.LoginCommand
import com.dravalin.xsgo.mvp.base.command.FinishResultCommand
import com.dravalin.xsgo.mvp.base.navigation.commands.MarketCommand
import com.dravalin.xsgo.mvp.base.command.FeedbackCommand
import com.dravalin.xsgo.mvp.base.navigation.commands.ShareCommand
import com.dravalin.xsgo.mvp.login.LoginActivity
import com.dravalin.xsgo.mvp.utils.Dialogs
import com.firelandstudio.xcases.R

abstract class AppRouter(
        private val act: FragmentActivity, containerId: Int,
        private val tracker: EventTracker, private val dialogs: Dialogs
) : SupportAppNavigator(act, containerId) {

    companion object {
        private const val SHARE = "SHARE"
        private const val LOGIN = "LOGIN"
        private const val MARKET = "MARKET"
        private const val FEEDBACK = "FEEDBACK"
    }

    override fun applyCommand(command: Command) {
        // Each custom command is rewrapped as a Forward and passed back through applyCommand, so
        // it lands in the else branch and is tracked under SHARE, LOGIN, MARKET or FEEDBACK.
        when (command) {
            is ShareCommand -> applyCommand(Forward(SHARE, command))
            is LoginCommand -> applyCommand(Forward(LOGIN, null))
            is MarketCommand -> applyCommand(Forward(MARKET, command))
            is FeedbackCommand -> try {
                applyCommand(Forward(FEEDBACK, command))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(act, act.getString(R.string.no_browser_error, act.getString(R.string.feedback_link)), Toast.LENGTH_LONG).show()
            }

            is FinishResultCommand -> {
                // The result intent carries the data under OUTPUT_NAV_DATA, and nothing here
                // finishes the activity.
                with(act) {
                    setResult(command.resultCode!!.resultCodeOf, Intent().apply {
                        putExtra("OUTPUT_NAV_DATA", command.data as Parcelable?)
                    })
                }
            }
            else -> {
                super.applyCommand(command)

                if (command is Forward) {
                    // Tracking follows the super call, so a Forward that throws is not tracked.
                    tracker.trackNav(act, command.screenKey)
                }
            }
        }
    }

    override fun createActivityIntent(screenKey: String?, data: Any?): Intent? {
        // SupportAppNavigator calls this for each Forward; null means the key names a fragment
        // screen rather than an activity.
        return when(screenKey) {
            // data is the command itself, which was passed in when the Forward was built above.
            SHARE -> createShareIntent(data as ShareCommand)
            MARKET -> createMarketIntent(data as MarketCommand)
            LOGIN -> createLoginIntent()
            FEEDBACK -> createFeedbackIntent()
            else -> null
        }
    }

    override fun showSystemMessage(message: String) {
        dialogs.showNotice(message, null, act)
    }

    /** Leaves the screen: the activity finishes (MainRouter calls this at the last screen). */
    protected fun goBack() {
        exit()
    }

    private fun createShareIntent(dt: ShareCommand): Intent {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, dt.text)
        sendIntent.type = "text/plain"
        return Intent.createChooser(sendIntent, act.getString(dt.label))
    }

    private fun createMarketIntent(command: MarketCommand): Intent {
        val appId = command.pkg ?: act.packageName
        val market = Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=$appId"))
        val webIntent = Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$appId"))

        // If no installed app handles market URIs, the web store page is opened instead.
        val list = act.getPackageManager().queryIntentActivities(market, 0)

        return if (list.isEmpty())
            webIntent
        else
            market
    }

    private fun createFeedbackIntent() = Intent(Intent.ACTION_VIEW, Uri.parse(act.getString(R.string.feedback_link)))

    private fun createLoginIntent() = Intent(act, LoginActivity::class.java).apply {
        // These flags start login in a fresh task with the existing activities cleared.
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    private val FinishResultCommand.ResultCode.resultCodeOf: Int
        get() = when (this) {
            FinishResultCommand.ResultCode.SUCCESS -> Activity.RESULT_OK
            FinishResultCommand.ResultCode.CANCEL -> Activity.RESULT_CANCELED
        }
}
