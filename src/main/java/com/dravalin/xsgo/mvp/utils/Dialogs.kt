/*
 * Declares the dialog operations that screens call and leaves most of them to implementers. Its
 * two default methods only adapt their arguments and forward them to abstract ones: showMessage to
 * showDialog, and showNewVersion to showDialogFor.
 */
package com.dravalin.xsgo.mvp.utils

import android.content.Context
import android.support.annotation.StringRes
import com.dravalin.share.api.version.AppVerRepo.AppVersion

interface Dialogs {

        /**
         * Both resource ids are resolved through currCtx before showDialog runs. A null title is
         * passed on as null rather than looked up, so the dialog gets no title text.
         */
        fun showMessage(currCtx: Context, @StringRes message: Int, @StringRes title: Int?) {
                showDialog(
                        currCtx,
                        currCtx.getString(message),
                        title?.let { currCtx.getString(title) }
                     )
        }

        fun showDialog(context: Context, message: String, title: String?)

        fun showConfirm(context: Context, onConfirm: () -> Unit, onCancel: () -> Unit)

        fun showDialogFor(version: AppVersion, context: Context, onDismiss: () -> Unit)

        fun showNotice(message: String, title: String?, context: Context)

        /**
         * Context follows a defaulted parameter, so callers that omit title must pass context by
         * name.
         */
        fun showOkCancel(message: String, title: String? = null, context: Context, onOk: () -> Unit)

        fun showError(throwable: Throwable, context: Context)

        /** The update prompt for a newer version: showDialogFor. */
        fun showNewVersion(version: AppVersion, context: Context, onUpdate: () -> Unit) =
                showDialogFor(version, context, onUpdate)
}
