/*
 * Copies plain text to the system clipboard under a label read from a string resource, and reads
 * back the first clip item as text. A SecurityException raised while writing surfaces as
 * CantCopyToClipBoard.
 */
package com.dravalin.xsgo.helpers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.dravalin.xsgo.di.scopes.ForApp
import com.dravalin.xsgo.exceptions.CantCopyToClipBoard
import javax.inject.Inject

class ClipboardHelper @Inject constructor(
        @ForApp private val context: Context
) {
    private val clipboardManager: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    @Throws(CantCopyToClipBoard::class)
    fun copy(text: String, labelRes: Int) {
        setClip(text, context.getString(labelRes))
    }

    @Throws(CantCopyToClipBoard::class)
    private fun setClip(text: String, label: String) {
        try {
            val clip = ClipData.newPlainText(label, text)
            clipboardManager.primaryClip = clip
        } catch (e: SecurityException) {
            throw CantCopyToClipBoard(e)
        }

    }

    fun getClipboardText(): String? {
        // Null when the clipboard holds no clip or its first item has no text.
        return clipboardManager.primaryClip?.getItemAt(0)?.text?.toString()
    }
}
