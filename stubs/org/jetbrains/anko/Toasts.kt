// Stand-in for Anko Commons (org.jetbrains.anko): the toast helper.
package org.jetbrains.anko

import android.content.Context
import android.widget.Toast

/** Shows a short toast with the text of the string resource. */
fun Context.toast(message: Int): Toast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }
