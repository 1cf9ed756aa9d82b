/*
 * Shows one page of a top-players ranking: a Top object arrives as Gson JSON in the fragment
 * arguments, is parsed in onCreate, and is bound to a data-binding layout with a users list, an
 * endless avatar roulette and a one-second countdown. The companion turns a giveaway period in
 * seconds into a unit and a count, with detectUnit first and then countUnits, and builds the
 * localized period, title, timer and winner strings from them. The nullable binding is the state
 * they share: it is set in onCreateView and cleared in onDestroyView, and each delayed callback
 * and the countdown stream check it before touching views. The countdown Disposable is replaced on
 * each start and disposed along with the view.
 */
package com.dravalin.xsgo.mvp.top

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dravalin.share.scopes.FragmentInjector
import com.dravalin.xsgo.api.model.cases.CaseItem
import com.dravalin.xsgo.api.model.top.GiveawayDetails
import com.dravalin.xsgo.api.model.top.NamedItem
import com.dravalin.xsgo.api.model.top.Prize
import com.dravalin.xsgo.api.model.top.Top
import com.dravalin.xsgo.api.model.top.TopUser
import com.dravalin.xsgo.databinding.FragmentTopPageBinding
import com.dravalin.xsgo.di.scopes.RootScope
import com.dravalin.xsgo.mvp.base.pagination.addItemMargins
import com.dravalin.xsgo.mvp.play.RouletteLayoutManager
import com.dravalin.xsgo.mvp.utils.roundedImage
import com.firelandstudio.xcases.R
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import toothpick.Toothpick
import java.util.concurrent.TimeUnit
import javax.inject.Inject

private typealias PeriodUnit = TopFragmentPage.Config.Period

class TopFragmentPage : Fragment() {

    object Config {
        /** The unit a giveaway period (in seconds) is shown in. */
        enum class Period { HOUR, DAY, WEEK, MONTH }
    }

    companion object {
        /** The page's "every N days among N players" line, for the running giveaway. */
        @JvmStatic
        fun setCurrentText(text: TextView, details: GiveawayDetails?) = setTimerText(text, details)

        /** The title above the users list ("Top players of the last N days"). */
        @JvmStatic
        fun setPreviousText(text: TextView, details: GiveawayDetails?) = setTitle(text, details)

        /** The previous giveaway's winner row, with "(you)" when it is the current user. */
        @JvmStatic
        fun setPreviousWinnerText(text: TextView, details: GiveawayDetails?) = setWinnerText(text, details)

        /** The name a list row shows (TopAdapter). */
        fun formatName(user: TopUser): String = formatUser(user)

        /**
         * Serializes the Top with the root scope's Gson into the "top" argument, and onCreate
         * parses the same key back with the injected Gson.
         */
        fun newInstance(top: Top): TopFragmentPage {
            val gson: Gson = Toothpick.openScope(RootScope::class.java).getInstance(Gson::class.java)
            return TopFragmentPage().apply { arguments = Bundle().apply {
                putString("top", gson.toJson(top))
            } }
        }

        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun highlightUser(view: View, user: TopUser) {
            // Gives the highlighted user's row the background drawable and clears it otherwise, so
            // a recycled row does not keep a previous user's highlight.
            view.background = if (user.isHighlighted) ContextCompat.getDrawable(view.context, R.drawable.top_curr_user_bkg) else null
        }

        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun setTimerText(text: TextView, details: GiveawayDetails?) {
            // With no details the line is emptied. Otherwise the period becomes a unit plural
            // (172800 s is 48 h, which gives DAY and 2), and the user count becomes its own
            // plural, both inserted into top_timer_description. A period under an hour throws
            // IllegalArgumentException from detectUnit.
            if (details == null) {
                text.text = null
            } else {
                val unit = detectUnit(details.period)
                val units = countUnits(details.period, unit)
                // The unit plural is passed through normalizeSpaces before insertion, so a "1"
                // standing between whitespace is removed from it.
                val unitStr = text.context.resources.let { r ->
                    when (unit) {
                        PeriodUnit.HOUR -> r.getQuantityString(R.plurals.top_every_n_hours, units, units)
                        PeriodUnit.DAY -> r.getQuantityString(R.plurals.top_every_n_days, units, units)
                        PeriodUnit.WEEK -> r.getQuantityString(R.plurals.top_every_n_weeks, units, units)
                        PeriodUnit.MONTH -> r.getQuantityString(R.plurals.top_every_n_months, units, units)
                    }.normalizeSpaces()
                }
                text.text =
                    text.context.resources.getString(
                        R.string.top_timer_description,
                        unitStr,
                        text.context.resources.run {
                            getQuantityString(
                                R.plurals.top_users_template,
                                details.usersCount,
                                details.usersCount
                            )
                        }
                    )
            }
        }

        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun setTitle(text: TextView, details: GiveawayDetails?) {
            // Without details the fixed list title is used. Otherwise the unit plural fills the
            // template, and normalizeSpaces runs on the whole resulting title.
            if (details == null) {
                text.setText(R.string.top_users_list_title)
            } else {
                val unit = detectUnit(details.period)
                val units = countUnits(details.period, unit)
                text.text = text.context.resources
                    .run {
                        getString(
                            R.string.top_users_list_title_template, when (unit) {
                                PeriodUnit.HOUR -> getQuantityString(R.plurals.top_hours, units, units)
                                PeriodUnit.DAY -> getQuantityString(R.plurals.top_days, units, units)
                                PeriodUnit.WEEK -> getQuantityString(R.plurals.top_weeks, units, units)
                                PeriodUnit.MONTH -> getQuantityString(R.plurals.top_months, units, units)
                            })
                    }
                    .normalizeSpaces()
            }
        }

        @JvmStatic
        fun setWinnerText(text: TextView, details: GiveawayDetails?) {
            // Reads details.myEntry. No details or no entry empties the text, and an entry marked
            // isYou is wrapped in top_you_template.
            val me = details?.myEntry
            if (me == null) {
                text.text = null
            } else  {
                val name = formatUser(me)
                if (me.isYou) {
                    text.text = text.context.getString(R.string.top_you_template, name)
                } else {
                    text.text = name
                }
            }
        }

        private fun shortName(item: NamedItem): String =
            item.name?.split(" ")?.let { parts -> formatDisplayName(parts.first(), parts.last()) } ?: ""

        @Suppress("UNUSED_PARAMETER")
        fun formatUser(user: TopUser): String = formatDisplayName(user.firstName, user.lastName)

        /**
         * Builds "last F." when both names are present, or else just the one name present. For
         * example, firstName "anna" and lastName "smith" give "smith a.", which decap turns into
         * "Smith A.". A null lastName gives "Anna", and both null or blank gives an empty string.
         */
        private fun formatDisplayName(firstName: String?, lastName: String?): String = when {
            firstName.isNullOrBlank() && lastName.isNullOrBlank() -> ""
            else -> "${lastName ?: firstName} ${firstName?.takeIf { lastName != null && it.isNotEmpty() }?.substring(0, 1)?.plus(".") ?: ""}"
        }.trim().decap()

        /**
         * Prefers the running giveaway's period and falls back to the previous one. A single unit
         * picks an adjective string (86400 s gives DAY and 1, so top_daily), while more than one
         * picks a plural (172800 s gives 2, so top_days).
         */
        fun periodTitle(top: Top, ctx: Context): String {
            val period = top.giveaway?.period ?: top.previousGiveaway?.period
            return when {
                period == null -> ctx.getString(R.string.top_unknown)
                else -> {
                    val unit = detectUnit(period)
                    val unitCount = countUnits(period, unit)
                    if (unitCount == 1) {
                        when (unit) {
                            PeriodUnit.HOUR -> R.string.top_hourly
                            PeriodUnit.DAY -> R.string.top_daily
                            PeriodUnit.WEEK -> R.string.top_weekly
                            PeriodUnit.MONTH -> R.string.top_monthly
                        }.let { ctx.getString(it) }
                    } else {
                        when (unit) {
                            PeriodUnit.HOUR -> R.plurals.top_hours
                            PeriodUnit.DAY -> R.plurals.top_days
                            PeriodUnit.WEEK -> R.plurals.top_weeks
                            PeriodUnit.MONTH -> R.plurals.top_months
                        }.let { ctx.resources.getQuantityString(it, unitCount, unitCount) }
                    }
                }
            }
        }

        // PeriodUnit is Config.Period, under a typealias at the top of this file.

        private fun countUnits(seconds: Int, unit: PeriodUnit): Int {
            // Hours are truncated, so 5400 s counts as 1 hour and 90000 s as 25 hours. A month is
            // 30 days when the hours divide by 720, or else 31 when they divide by 744.
            if (seconds < 3600) throw IllegalArgumentException("Period less than hour")
            val hours = seconds / 3600
            return when (unit) {
                PeriodUnit.HOUR -> hours
                PeriodUnit.DAY -> hours / 24
                PeriodUnit.WEEK -> hours / 24 / 7
                PeriodUnit.MONTH -> when {
                    hours % 720 == 0 -> hours / 24 / 30
                    hours % 744 == 0 -> hours / 24 / 31
                    else -> throw IllegalArgumentException("Unknown TimeUnit")
                }
            }
        }

        private fun detectUnit(seconds: Int): PeriodUnit {
            // Tests the largest unit first, so a period that fits several units takes the larger
            // one. For example, 5040 h divides by both 720 and 168 and becomes 7 months, not 30
            // weeks. Likewise 168 h gives WEEK, 48 h gives DAY and 25 h gives HOUR.
            if (seconds < 3600) throw IllegalArgumentException("Period less than hour")
            val hours = seconds / 3600
            return when {
                hours == 0 -> PeriodUnit.HOUR
                hours % 720 == 0 || hours % 744 == 0 -> PeriodUnit.MONTH
                hours % 168 == 0 -> PeriodUnit.WEEK
                hours % 24 == 0 -> PeriodUnit.DAY
                else -> PeriodUnit.HOUR
            }
        }

        /**
         * Replaces any run of whitespace, "1", whitespace with a single space, so "every 1 day"
         * becomes "every day". A "1" at the very start or end of the string is left alone.
         */
        private fun String.normalizeSpaces() = replace(Regex("""\s+1\s+"""), " ")

        // Upper-cases the first character and every character that follows a space.
        private fun String.decap(): String {
            // Rebuilds the string one position at a time with default-locale upper-casing, so
            // "smith a." becomes "Smith A.". An empty string is returned unchanged.
            var result = this
            for (i in 0 until length) {
                result = when {
                    i == 0 -> result.substring(0, 1).toUpperCase() + result.substring(1)
                    ' ' == result[i - 1] -> {
                        var next = result.substring(0, i) + result.substring(i, i + 1).toUpperCase()
                        if (i < length) {
                            next += result.substring(i + 1)
                        }
                        next
                    }
                    else -> result
                }
            }
            return result
        }

    }

    /**
     * Supplied by FragmentInjector from the root scope during onCreate, and reading it before then
     * throws because it is lateinit.
     */
    @Inject
    @Suppress("LateinitUsage")
    lateinit var gson: Gson

    /**
     * Parsed once in onCreate from the "top" argument and reused whenever the view is recreated.
     */
    @Suppress("LateinitUsage")
    private lateinit var top: Top

    /**
     * Non-null only between onCreateView and onDestroyView, and the delayed callbacks and the
     * timer check it so they do not touch a destroyed view.
     */
    @Suppress("BackingField")
    private var binding: FragmentTopPageBinding? = null

    /**
     * The running countdown subscription, disposed when a countdown restarts and in onDestroyView.
     */
    private var timerDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first because the parse below uses the injected gson.
        val scope = Toothpick.openScope(RootScope::class.java)
        FragmentInjector.inject(scope, this)
        top = gson.fromJson(arguments.getString("top"), Top::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = FragmentTopPageBinding.inflate(inflater, container, false).also {
        // Stored first because bindTop, called at the end of this block, does nothing while
        // binding is null.
        binding = it

        it.usersList.apply {
            layoutManager = LinearLayoutManager(context)

            addItemMargins()
            isNestedScrollingEnabled = false
            adapter = TopAdapter()
        }

        it.currGiveawayRoulette.apply {

            // A reversed roulette over an adapter that repeats its users across Integer.MAX_VALUE
            // positions.
            layoutManager = RouletteLayoutManager(context).apply {
                setReverse(true)
            }
            setHasFixedSize(true)
            adapter = CurrGiveawayRouletteAdapter()
            addItemMargins(R.dimen.top_curr_giveaway_roulette_item_margin, R.dimen.zero)
            isNestedScrollingEnabled = false

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Each time scrolling settles, autoScroll starts a new smooth scroll, which
                    // keeps the roulette moving.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        recyclerView.autoScroll()
                    }
                }
            })

        }

        bindTop(top)
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing stops the countdown. Clearing binding makes the pending postDelayed callbacks
        // skip their work and lets the stream's takeUntil complete.
        timerDisposable?.dispose()
        timerDisposable = null
        binding = null
    }

    private fun bindTop(top: Top) {
        binding?.also {

            it.giveaway = top
            it.profile = top.giveaway?.prize?.toRouletteItem()
            // executeBindings applies the new giveaway and profile variables immediately rather
            // than on the next frame.
            it.executeBindings()

            // The users list is filled 300 ms later, and skipped if the view has been destroyed in
            // the meantime.
            it.root.postDelayed({
                if (binding != null) {
                    (it.usersList.adapter as TopAdapter).setItems(top.users)
                }
            }, 300)

            startCountdown(top)

            (it.currGiveawayRoulette.adapter as CurrGiveawayRouletteAdapter).setItems(top.users.filter(TopUser::isYou))
            // The roulette has just been given only the users flagged isYou, and this call starts
            // it moving.
            it.currGiveawayRoulette.autoScroll()
        }
    }

    private fun startCountdown(top: Top) {
        // Any earlier countdown is disposed first so that two timers never update the label.
        // Without a running giveaway no timer starts, so GiveawayCountdownMapper's non-null
        // assertion is never reached.
        timerDisposable?.dispose()
        if (top.giveaway != null) {
            // interval emits at once and then every second on the main thread. takeUntil passes
            // the first negative value through and then completes, and it also completes when the
            // view is gone.
            timerDisposable = Observable
                .interval(0, 1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .map(GiveawayCountdownMapper(top))
                .doOnNext {
                    // Once the remaining seconds go negative, isProcessing is set and applied at
                    // once, and the roulette is scrolled again one second later.
                    binding?.also { b ->
                        b.isProcessing = it < 0
                        if (b.isProcessing) {
                            b.executeBindings()
                            b.root.postDelayed({ binding?.apply { currGiveawayRoulette?.autoScroll() } }, 1000)
                        }
                    }
                }
                .takeUntil { it < 0 || binding == null }
                .map(ElapsedTimeFormatter)
                .subscribe { binding?.apply { timerLabel?.text = it } }
        }
    }

    /**
     * Copies the prize's name, icon URL, price and rarity into a CaseItem for the profile
     * variable. The first argument is this fragment's id, and the remaining arguments are fixed
     * values.
     */
    private fun Prize.toRouletteItem() = CaseItem(
        this@TopFragmentPage.id,
        name,
        iconUrl,
        price,
        false,
        null,
        rarity,
        null
    )

    private class CurrGiveawayRouletteAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        // Replaced wholesale by setItems, which then redraws every row.
        private var items: List<TopUser> = emptyList()

        @Suppress("LocalVariableName")
        fun setItems(items: List<TopUser>) {
            this.items = items
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Positions wrap over the users, so with 3 users position 7 shows items[1].
            // getItemCount is 0 for an empty list, so this modulo never divides by zero.
            val user = items[position % items.size]
            (holder as RouletteItemHolder).imageView.roundedImage(user.avatarUrl, shape = "circle")
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = RouletteItemHolder(
            ImageView(parent.context).apply {
                // Each avatar is a square ImageView whose side comes from a single dimension
                // resource.
                layoutParams = parent.context.resources.getDimensionPixelSize(R.dimen.top_curr_giveaway_roulette_item_size).let {
                    ViewGroup.LayoutParams(it, it)
                }
            }
        )

        // Reports Integer.MAX_VALUE items when there is at least one user, which makes the list
        // effectively endless, and 0 for an empty list.
        override fun getItemCount() = items.takeIf { it.isNotEmpty() }?.let { Integer.MAX_VALUE } ?: 0

        private class RouletteItemHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    }

    // Keeps the endless roulette going; goes back to position 1000 when close to the end.
    private fun RecyclerView.autoScroll() {
        (layoutManager as LinearLayoutManager).also {
            // With Integer.MAX_VALUE items, the jump back to position 1000 happens only within
            // 2000 of the end. A smooth scroll toward the last position follows and runs until the
            // next idle state.
            val lastVisibleItem = it.findLastVisibleItemPosition()
            if (lastVisibleItem > adapter.itemCount - 2000) { scrollToPosition(1000) }
            smoothScrollToPosition(adapter.itemCount)
        }
    }

}
