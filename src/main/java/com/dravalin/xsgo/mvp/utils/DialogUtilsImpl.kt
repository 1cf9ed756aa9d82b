/*
 * Builds and shows AlertDialogs on the Context each caller passes: errors, notices, OK/Cancel
 * prompts, a blocking update prompt, a highlighted message and a daily-limit confirm. Errors
 * become text through ErrorParser, then go through showMessage to showNotice. Caller callbacks run
 * from button or dismiss listeners.
 */
package com.dravalin.xsgo.mvp.utils

import android.content.Context
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import com.dravalin.share.api.appinfo.AppVerRepo.AppVersion
import com.dravalin.xsgo.databinding.DialogForceUpdateBinding
import com.dravalin.xsgo.helpers.ErrorParser
import com.firelandstudio.xcases.R
import javax.inject.Inject

class DialogUtilsImpl @Inject
constructor(private val errorParser: ErrorParser) : Dialogs {

    override fun showError(ex: Throwable, currCtx: Context) {
        val msgText = errorParser.parse(ex)
        showMessage(msgText, currCtx)
    }

    fun showMessage(str: String, currCtx: Context) {
        showNotice(str, null, currCtx)
    }

    // A null title leaves the dialog without a title bar; the OK button only dismisses.
    override fun showNotice(str: String, title: String?, currCtx: Context) {
        val b = AlertDialog.Builder(currCtx)
                .setMessage(str)

        if (title != null)
            b.setTitle(title)
        b.setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                .show()
    }

    // ok runs only on the positive button; Cancel just closes the dialog.
    override fun showOkCancel(message: String, title: String?, currCtx: Context, ok: () -> Unit) {
        val b = AlertDialog.Builder(currCtx)
                .setMessage(message)
                .setPositiveButton(R.string.ok) { _, _ -> ok() }
                .setNegativeButton(R.string.cancel) { _, _ -> }

        if (title != null)
            b.setTitle(title)
        b.show()
    }

    // setCancelable(false) stops back presses and outside taps from closing the dialog. The
    // replaced button listener never dismisses it, so onUpdateClick can fire on every press.
    override fun showDialogFor(ver: AppVersion, currCtx: Context, onUpdateClick: () -> Unit) {
        val binding = DialogForceUpdateBinding.inflate(LayoutInflater.from(currCtx), null, false)
        // Hands the version to the inflated layout's data binding.
        binding.versionInfo = ver
        val aB = AlertDialog.Builder(currCtx)
        // The click listener is set after show() so pressing the button does not dismiss the dialog
        aB.setView(binding.root).setCancelable(false)
                .setPositiveButton(R.string.force_update_update) { _, _ -> }
                .show()
                .getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener { onUpdateClick() }
    }

    override fun showDialog(currCtx: Context, message: String, title: String?) {
        // Maps the coins and keys string resources to their color resources so
        // colorSubstringsByResId can tint matching text in message.
        val highlight = mapOf(R.string.coins to R.color.coins_color, R.string.keys to R.color.keys_color)
        val msg = UiUtils.colorSubstringsByResId(currCtx, message, highlight)

        // Shows no buttons, so the dialog closes only by cancelling it.
        AlertDialog.Builder(currCtx)
                .setTitle(title)
                .setMessage(msg)
                .show()
    }

    // onDismiss fires on every close, so it also runs after onDontShowAgain and after the positive
    // button.
    override fun showConfirm(currCtx: Context, onDismiss: () -> Unit,
                             onDontShowAgain: () -> Unit) {
        AlertDialog.Builder(currCtx)
                .setTitle(R.string.video_daily_limit_message)
                .setPositiveButton(R.string.video_daily_limit_show) { _, _ ->  }
                .setNeutralButton(R.string.video_daily_limit_dont_show_again) { _, _ -> onDontShowAgain()
                }
                .setOnDismissListener { onDismiss() }
                .show()
    }
}
