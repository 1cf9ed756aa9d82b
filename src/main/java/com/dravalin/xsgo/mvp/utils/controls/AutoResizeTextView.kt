/*
 * Shrinks the text one pixel at a time until it fits the view's width within the lines it may use.
 * An outside call to setTextSize records the largest size and asks for layout, and new text also
 * asks for layout. onMeasure then measures once, finds the width left for text, and asks
 * fitTextSize for a size. When fitTextSize lowers the size, onMeasure measures again. The resizing
 * flag and maxTextSize are shared, so the size that fitTextSize applies is never taken as the new
 * maximum.
 */
package com.dravalin.xsgo.mvp.utils.controls

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.util.TypedValue

/**
 * A TextView that shrinks its text size until the text fits its width on the lines it may use,
 * down to a minimum size. The size set on the view (XML or setTextSize) is the largest one used.
 */
class AutoResizeTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Starts at the size the constructor left on the view, and only an outside setTextSize call
     * changes it later.
     */
    private var maxTextSize = textSize
    private val minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, resources.displayMetrics)
    private var resizing = false

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        // The flag is true only while fitTextSize applies its fitted size, so that size never
        // replaces the maximum.
        if (!resizing) {
            maxTextSize = textSize
            requestLayout()
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Called from the TextView constructor too, before the fields above are set.
        @Suppress("SENSELESS_COMPARISON")
        if (paint != null && maxTextSize != 0f) requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The compound padding covers the padding plus any drawables, so only the text's own width
        // is checked.
        val width = measuredWidth - compoundPaddingLeft - compoundPaddingRight
        // A width of 0 or less means the view has no usable width yet. The second measure runs
        // only when the size changed, so the measured height matches the new size.
        if (width > 0 && fitTextSize(width)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /** Sets the largest size at which the text fits in width; true when the size changed. */
    private fun fitTextSize(width: Int): Boolean {
        val text = text?.toString() ?: return false
        // A maxLines of 0 or less, or Int.MAX_VALUE, counts as one line.
        val lines = if (maxLines in 1 until Int.MAX_VALUE) maxLines else 1
        // A copy of the paint is used, so trying sizes never changes the view's own paint.
        val paint = android.text.TextPaint(paint)
        var size = maxTextSize
        // For example, with a maximum of 40px and a minimum of 16px, the loop tries 40, 39 and so
        // on, and stops at the first size that fits.
        while (size > minTextSize) {
            paint.textSize = size
            if (fits(text, paint, width, lines)) break
            size -= 1f
        }
        // Stepping by 1 can end below the minimum, for example 16.5 to 15.5, so the result is
        // raised back to the minimum.
        size = Math.max(size, minTextSize)
        // Returning false here keeps onMeasure from measuring a second time when nothing changed.
        if (size == textSize) return false
        resizing = true
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        resizing = false
        return true
    }

    private fun fits(text: String, paint: android.text.TextPaint, width: Int, lines: Int): Boolean {
        // Each line is at most width wide; the text fits when it needs no more lines than allowed.
        var used = 0
        text.split('\n').forEach { line ->
            var start = 0
            // An empty segment, such as the gap between two newlines, still takes one line.
            if (line.isEmpty()) used++
            while (start < line.length) {
                // Measuring forward, breakText returns how many characters from start fit within
                // width.
                val count = paint.breakText(line, start, line.length, true, width.toFloat(), null)
                // A count of zero means even one character is wider than the line, so no number of
                // lines can fit it.
                if (count <= 0) return false
                start += count
                used++
            }
        }
        return used <= lines
    }

    companion object {
        private const val MIN_TEXT_SIZE_SP = 8f
    }
}
