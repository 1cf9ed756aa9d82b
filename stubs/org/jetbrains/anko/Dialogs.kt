// Stand-in for Anko Commons (org.jetbrains.anko): the indeterminate progress dialog helper.
package org.jetbrains.anko

import android.app.ProgressDialog
import android.content.Context

/** Builds an indeterminate ProgressDialog, lets init configure it, and shows it. */
fun Context.indeterminateProgressDialog(
        message: CharSequence? = null,
        title: CharSequence? = null,
        init: (ProgressDialog.() -> Unit)? = null
): ProgressDialog = ProgressDialog(this).apply {
    isIndeterminate = true
    if (message != null) setMessage(message)
    if (title != null) setTitle(title)
    if (init != null) init()
    show()
}
