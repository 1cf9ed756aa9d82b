/*
 * Binding adapters that push values into views: Picasso image loading, coin amounts through two
 * shared DecimalFormat patterns, cleaned item names, rank and rarity enums mapped to drawables,
 * strings and colors, relative times, and alpha fades that also switch visibility. Many entries
 * near the end are aliases that forward to one adapter, so a change to that adapter reaches every
 * alias. The highlighting adapters use applySpans and inherit its rule that each highlighted
 * substring must occur in the text.
 */
package com.dravalin.xsgo.mvp.utils

import android.animation.Animator
import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.support.v4.view.ViewCompat
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dravalin.share.api.user.model.Medal.MedalTier
import com.dravalin.xsgo.api.rarity.Rarity
import com.dravalin.xsgo.mvp.utils.transforms.CropCircleTransformation
import com.firelandstudio.xcases.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import java.text.DecimalFormat
import java.util.Date

object ViewBindings {

    /**
     * Shows up to two decimals with trailing zeros dropped: 3f gives "3" and 2.5f gives "2.5".
     */
    private val decimalFormat = DecimalFormat("#.##")
    /**
     * The positive subpattern prefixes "+" and the negative one "-": 5f gives "+5", -1.25f gives
     * "-1.25", and zero takes the positive form "+0".
     */
    private val signedDecimalFormat = DecimalFormat("+#.##;-#.##")

    @JvmStatic
    fun setImage(
            view: ImageView,
            url: String?,
            placeholder: Drawable? = null,
            error: Drawable? = null,
            transformation: String? = null
    ) {
        // A null or blank url clears the image without calling Picasso, so neither the placeholder
        // nor the error drawable is shown.
        if (url.isNullOrBlank()) {
            view.setImageDrawable(null)
        } else {
            Picasso.with(view.context)
                    .load(url)
                    .apply {
                        placeholder?.let { placeholder(it) }
                        error?.let { error(it) }
                        getTransformation(transformation)?.let { transform(it) }
                    }
                    .into(view)
        }
    }

    /**
     * Only the key "circle" maps to a transformation, built new on each call. Null and every other
     * key give none, so the image loads untransformed.
     */
    private fun getTransformation(key: String?): Transformation? {
        when (key) {
            "circle" -> return CropCircleTransformation()
        }

        return null
    }

    @JvmStatic
    fun setCoinsText(view: TextView, coins: Float, signed: Boolean?) {
        // Only signed == true picks the signed format; false and null both show the plain one.
        view.text = (if (signed == true)
            formatSignedCoins(coins)
        else
            formatCoins(coins))
    }

    @JvmStatic
    fun formatCoins(coins: Float): CharSequence =
            decimalFormat.format(coins)

    private fun formatSignedCoins(coins: Float): CharSequence =
            signedDecimalFormat.format(coins)

    @JvmStatic
    fun setImageDrawable(view: ImageView, drawable: Drawable) =
            view.setImageDrawable(drawable)

    @JvmStatic
    fun setTextFromKey(text: TextView, key: String?) {
        text.text = key?.let { trimAndStripParentheses(it) }
    }

    /**
     * Trims characters up to ' ' at both ends, turns each '|' into a newline, and collapses
     * whitespace that surrounds a newline. It then cuts from the first '(' when the text ends with
     * ')'. Example: " Knife | Fade (Worn) " becomes "Knife\nFade " with the space before '(' kept.
     */
    private fun trimAndStripParentheses(s: String): String {
        // trim string
        var right = s.length - 1
        var isTrimming = false

        var i = 0
        // The first phase moves i past leading whitespace; after a non-whitespace character is
        // found, right moves left past trailing whitespace. An empty or all-whitespace string
        // leaves i past right, so the result is empty.
        while (i <= right) {
            val ch = s[if (!isTrimming) i else right]
            val isWhitespace = ch <= ' '
            if (!isTrimming) {
                if (!isWhitespace) {
                    isTrimming = true
                } else {
                    i++
                }
            } else if (isWhitespace) {
                right--
            } else {
                break
            }
        }

        // remove parenthesis as well
        val trimmedString = s.subSequence(i, right + 1).toString().replace('|', '\n')

        var cleanedString = trimmedString.replace("\\s+\n\\s+".toRegex(), "\n")
        // The cut starts at the first '(' in the string, not the one that matches the final ')':
        // "A (x) B (y)" becomes "A ".
        val parenthesisStartIndex = cleanedString.indexOf("(")
        if (parenthesisStartIndex != -1 && cleanedString.endsWith(")")) {
            cleanedString = cleanedString.substring(0, parenthesisStartIndex)
        }
        return cleanedString
    }

    @JvmStatic
    fun setFormattedText(view: TextView, base: String, sub: String, i: Int) {
        // base must hold a %s; sub is formatted in, and its first occurrence is colored with i, a
        // resolved color. If the format does not place sub in the text, applySpans throws.
        view.text = applyColorToSubstrings(String.format(base, sub), i, sub)
    }

    @JvmStatic
    fun setFormattedTexts(view: TextView, base: String, sub1: String, i: Int, sub2: String, i1: Int) {
        // If sub1 and sub2 are equal they collapse into one map key, which keeps color i1.
        view.text = applySpans(String.format(base, sub1, sub2), mapOf(sub1 to i, sub2 to i1))
    }

    @JvmStatic
    fun setRankBackground(view: View, rank: MedalTier?) {
        view.setBackgroundResource(
                when (rank) {
                    MedalTier.BRONZE -> R.drawable.user_rank_bronze
                    MedalTier.SILVER -> R.drawable.user_rank_silver
                    MedalTier.GOLD -> R.drawable.user_rank_gold
                    null -> R.drawable.user_rank_def
                }
        )
    }

    @JvmStatic
    fun setRankText(view: TextView, rank: MedalTier?) {
        view.text = rank?.let { getRankName(it, view.context) }
    }

    @JvmStatic
    fun getRankName(rank: MedalTier, ctx: Context): CharSequence {
        // The when has no else, so adding a MedalTier value stops this and setRankBackground from
        // compiling until a branch is added.
        return ctx.getString(
                when (rank) {
                    MedalTier.BRONZE -> R.string.user_rank_bronze
                    MedalTier.SILVER -> R.string.user_rank_silver
                    MedalTier.GOLD -> R.string.user_rank_gold
                }
        )
    }

    fun postRepeatingText(
            view: TextView,
            intervalMs: Long,
            setter: (v: TextView) -> CharSequence
    ): Runnable =
            postRepeatingBlock(view, intervalMs) { view.text = setter(view) }

    /**
     * Runs block once right away on the calling thread, then reposts itself every intervalMs
     * through view.postDelayed. The started flag lets the first run happen even on a detached
     * view. Any later run that finds the view detached neither runs block nor reposts, which ends
     * the loop. The returned Runnable can be given to view.removeCallbacks to stop it sooner.
     */
    fun postRepeatingBlock(view: View, intervalMs: Long, block: (v: View) -> Unit): Runnable {
        val updater = object :Runnable {
            private var started: Boolean = false
            override fun run() {
                if (ViewCompat.isAttachedToWindow(view) || !started) {
                    started = true
                    try {
                        block(view)
                    } finally {
                        // Reposting in finally keeps the loop going even when block throws; the
                        // exception still propagates out of run.
                        view.postDelayed(this, intervalMs)
                    }
                }
            }
        }
        updater.run()
        return updater
    }

    @JvmStatic
    fun setRarityTextColor(text: TextView, rarity: Rarity?) {
        text.setTextColor(getRarityColor(text.context, rarity))
    }

    @JvmStatic
    fun setRarityBackgroundTint(view: View, rarity: Rarity?) {
        // mutate() keeps the tint off other views that share this drawable's state. The view must
        // already have a background.
        view.background = DrawableCompat.wrap(view.background.mutate()).apply {
            DrawableCompat.setTint(this, getRarityColor(view.context, rarity))
        }
    }

    @JvmStatic
    fun setRarityBackground(view: View, rarity: Rarity?) {
        // Same as setRarityBackgroundTint, except that the background is wrapped without calling
        // mutate() first.
        view.background = DrawableCompat.wrap(view.background).apply {
            DrawableCompat.setTint(this, getRarityColor(view.context, rarity))
        }
    }

    fun getRarityColor(ctx: Context, rarity: Rarity?): Int {
        return ContextCompat.getColor(ctx, getRarityColorRes(rarity))
    }

    fun getRarityColorRes(rarity: Rarity?): Int {
        // null maps to the default color. As with the rank whens, there is no else, so a new
        // Rarity value needs a branch here.
        return when (rarity) {
            Rarity.COMMON -> R.color.rarity_common
            Rarity.UNCOMMON -> R.color.rarity_uncommon
            Rarity.RARE -> R.color.rarity_rare
            Rarity.MYTHICAL -> R.color.rarity_mythical
            Rarity.LEGENDARY -> R.color.rarity_legendary
            Rarity.ANCIENT -> R.color.rarity_ancient
            Rarity.IMMORTAL -> R.color.rarity_immortal
            Rarity.UNUSUAL -> R.color.rarity_unusual
            Rarity.CONTRABAND -> R.color.rarity_contraband
            null -> R.color.rarity_def
        }
    }

    @JvmStatic
    fun setCompoundDrawablesTint(view: TextView, color: Int) {
        // compoundDrawables holds left, top, right and bottom in that order. Empty slots stay
        // null, and each present drawable is mutated before tinting so that shared drawables are
        // untouched.
        view.compoundDrawables.map { it?.let { DrawableCompat.wrap(it.mutate()).apply { DrawableCompat.setTint(this, color) } } }
                .also {
                    view.setCompoundDrawables(it[0], it[1], it[2], it[3])
                }
    }

    @JvmStatic
    fun setRelativeTime(view: TextView, date: Date) {
        val time = date.time
        view.text = DateUtils.getRelativeTimeSpanString(time)
    }

    @JvmStatic
    fun setVisibleAnimated(view: View, visible: Boolean, duration: Long?, showDuration: Long?, hideDuration: Long?) {
        if (visible) {
            if (view.visibility != View.VISIBLE) {
                fadeIn(view, showDuration ?: duration ?: 200L)
            }
        }
        if (!visible) {
            if (view.visibility == View.VISIBLE) {
                fadeOut(view, hideDuration ?: duration ?: 200L)
            }
        }
    }

    @JvmStatic
    fun fadeTo(view: View, alpha: Float, duration: Long?) {
        // Changes alpha only and leaves visibility as it is; a null duration means 200 ms.
        view.animate()
                .alpha(alpha)
                .setDuration(duration ?: 200L)
                .start()
    }

    // The names below are the ones the binding classes call; each is one of the adapters above.

    @JvmStatic
    fun animateVisibility(view: View, visible: Boolean, duration: Long?, showDuration: Long?, hideDuration: Long?) =
            setVisibleAnimated(view, visible, duration, showDuration, hideDuration)

    @JvmStatic
    fun setVisible(view: View, visible: Boolean, duration: Long?, showDuration: Long?, hideDuration: Long?) =
            setVisibleAnimated(view, visible, duration, showDuration, hideDuration)

    @JvmStatic
    fun visibleAnimated(view: View, visible: Boolean, duration: Long?, showDuration: Long?, hideDuration: Long?) =
            setVisibleAnimated(view, visible, duration, showDuration, hideDuration)

    @JvmStatic
    fun animateFade(view: View, alpha: Float, duration: Long?) = fadeTo(view, alpha, duration)

    @JvmStatic
    fun setAlpha(view: View, alpha: Float, duration: Long?) = fadeTo(view, alpha, duration)

    @JvmStatic
    fun alphaAnimated(view: View, alpha: Float, duration: Long?) = fadeTo(view, alpha, duration)

    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeholder: Drawable?, error: Drawable?, transformation: String?) =
            setImage(view, url, placeholder, error, transformation)

    @JvmStatic
    fun setPrice(view: TextView, coins: Float, signed: Boolean?) = setCoinsText(view, coins, signed)

    /** The bet badge: the coins as text. */
    @JvmStatic
    fun setBadge(view: TextView, coins: Int, signed: Boolean?) = setCoinsText(view, coins.toFloat(), signed)

    /**
     * The text with its first occurrence of highlight drawn in color (a resolved color). A null
     * text clears the view.
     */
    @JvmStatic
    fun setHighlightedText(view: TextView, text: String?, highlight: String?, color: Int) {
        // A null highlight shows the text uncolored. A highlight that is absent from text makes
        // applySpans throw.
        view.text = if (text == null || highlight == null) text else applyColorToSubstrings(text, color, highlight)
    }

    @JvmStatic
    fun formatCoins(view: TextView, text: String?, highlight: String?, color: Int) =
            setHighlightedText(view, text, highlight, color)

    @JvmStatic
    fun setFormattedText(view: TextView, base: String, sub: CharSequence, i: Int) =
            setFormattedText(view, base, sub.toString(), i)

    @JvmStatic
    fun setFormattedTexts(view: TextView, base: String, sub1: CharSequence, i: Int, sub2: CharSequence, i1: Int) =
            setFormattedTexts(view, base, sub1.toString(), i, sub2.toString(), i1)

    @JvmStatic
    fun setRarityColor(view: View, rarity: Rarity?) {
        // Replaces the background with a plain color, unlike the tint adapters, which keep the
        // existing drawable.
        view.setBackgroundColor(getRarityColor(view.context, rarity))
    }

    /**
     * Animates alpha from its current value to 1, so a view left at 0 by fadeOut fades in, while a
     * GONE view still at full alpha appears at once. Visibility becomes VISIBLE when the animation
     * starts, and onEnd runs only if the animation was not cancelled.
     */
    private fun fadeIn(view: View, duration: Long = 200L, onEnd: (() -> Unit)? = null) {
        view.clearAnimation()
        view.animate().alpha(1f)
                .setDuration(duration)
                .setListener(object : Animator.AnimatorListener {
                    private var cancelled = false

                    override fun onAnimationStart(animation: Animator) {
                        view.visibility = View.VISIBLE
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        cancelled = true
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (!cancelled) {
                            onEnd?.invoke()
                        }
                    }
                })
                .start()
    }

    /**
     * The view stays visible while alpha falls to 0 and is set GONE only at an uncancelled end.
     * The alpha is left at 0 for the next fadeIn.
     */
    private fun fadeOut(view: View, duration: Long = 200L, onEnd: (() -> Unit)? = null) {
        view.clearAnimation()
        view.animate().alpha(0f)
                .setDuration(duration)
                .setListener(object : Animator.AnimatorListener {
                    private var cancelled = false
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        cancelled = true
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (!cancelled) {
                            view.visibility = View.GONE
                            onEnd?.invoke()
                        }
                    }
                })
                .start()
    }

}
