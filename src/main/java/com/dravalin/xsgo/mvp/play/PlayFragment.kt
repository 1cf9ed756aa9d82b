/*
 * Drives a play screen built around a roulette list that switches between two modes. In idle mode
 * the list keeps smooth-scrolling in reverse toward its end. Spin mode starts when the isFree
 * binding flag becomes true. The presenter pushes state through the PlayView callbacks:
 * showCaseContent fills the roulette, showSpinResult starts the forward spin, showItem lands on
 * the prize and starts an expiry countdown, and showWinAnimation returns to idle. Sounds are
 * MediaPlayer instances kept in players so stopAndReset can free them, and onDestroyView nulls the
 * binding, so callbacks reach it only through null checks.
 */
package com.dravalin.xsgo.mvp.play

import android.annotation.SuppressLint
import android.databinding.DataBindingUtil
import android.media.MediaPlayer
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dravalin.xsgo.api.model.cases.CaseContent
import com.dravalin.xsgo.api.model.cases.CaseItem
import com.dravalin.xsgo.api.model.cases.CaseType
import com.dravalin.xsgo.databinding.FragmentPlayBinding
import com.dravalin.xsgo.helpers.ErrorParser
import com.dravalin.xsgo.mvp.base.BaseFragment
import com.dravalin.xsgo.mvp.base.pagination.addItemMargins
import com.dravalin.xsgo.mvp.utils.controls.AutoResizeTextView
import com.firelandstudio.xcases.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PlayFragment : BaseFragment(), PlayView {

    @Inject
    lateinit var presenter: PlayPresenter

    @Inject
    lateinit var errorParser: ErrorParser

    /**
     * Every MediaPlayer passed through trackPlayer, so stopAndReset can reset and release them
     * together and then clear the list.
     */
    private val players = mutableListOf<MediaPlayer>()
    private var binding: FragmentPlayBinding? = null
    /**
     * The prize countdown subscription; it is disposed in showWinAnimation and onDestroyView.
     */
    private var disposable: Disposable? = null
    /**
     * Set by setSoundEnabled; when false, no start, step or end sounds are created or played
     * during a spin.
     */
    private var autoPlay: Boolean = false
    /**
     * The step-sound ScrollSeekListener of the current spin, kept so stopAndReset can detach it
     * from the list.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * The three binding flags start false, which puts the roulette in idle mode. The binding is
     * stored before the list is set up so the scroll listener below can read isFree.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return DataBindingUtil.inflate<FragmentPlayBinding>(
                inflater, R.layout.fragment_play, container, false
        ).apply {
            isFree = false
            showKeys = false
            showCoins = false
            binding = this
            presenter = this@PlayFragment.presenter
        }.run {
            itemsList.run {
                layoutManager = RouletteLayoutManager(context)
                adapter = RouletteAdapter()

                addItemMargins(
                        R.dimen.play_card_margin_horizontal,
                        R.dimen.play_card_margin_vertical)

                // Idle loop: each time the list settles while isFree is not true, another reverse
                // scroll toward the end starts, so the roulette keeps moving until a spin begins.
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && binding?.isFree != true) {
                            scrollToEnd(recyclerView)
                        }
                    }
                })
            }

            root
        }
    }

    /**
     * The shared completion listener resets and releases the player once its sound ends, so
     * one-shot sounds free themselves.
     */
    private fun startPlayer(player: MediaPlayer): MediaPlayer {
        player.setOnCompletionListener(ReleaseOnCompletionListener)
        player.start()
        return player
    }

    private fun trackPlayer(player: MediaPlayer, list: MutableList<MediaPlayer>): MediaPlayer {
        list.add(player)
        return player
    }

    /**
     * After a 600 ms delay the idle scroll restarts unless a spin or prize is active. The binding
     * is read inside the runnable because the view may be gone by then.
     */
    override fun onResume() {
        super.onResume()
        binding?.root?.postDelayed({
            if (binding?.isFree != true) {
                binding?.itemsList?.let { scrollToEnd(it) }
            }
        }, 600)
    }

    override fun onPause() {
        super.onPause()
        // Passing false halts a running scroll at once instead of coasting on.
        binding?.itemsList?.let { stopScroll(it, false) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
        binding = null
        // Releases all tracked players after the countdown is disposed and the binding is dropped.
        stopAndReset()
    }

    override fun getScope(): Any = PlayScope::class.java

    override fun setSoundEnabled(soundEnabled: Boolean) {
        autoPlay = soundEnabled
    }

    override fun showCase(caseType: CaseType) {
        binding?.caseInfo = caseType
    }

    override fun showProgress() {
        binding?.showKeys = false
    }

    override fun showCaseContent(content: CaseContent) {
        val binding = binding ?: return

        // Content updates are ignored while isFree is true, so they cannot disturb a running spin
        // or a shown prize.
        if (binding.isFree == true) return

        binding.caseCount = content.items.size
        binding.progress = content.openPrice

        val adapter = binding.itemsList.getRouletteAdapter()
        // The count is taken before setItems. Only a list that was empty gets moved to the middle,
        // which gives room to scroll in both directions.
        val emptyList = adapter.itemCount == 0
        adapter.setItems(content.items)
        if (emptyList) {
            scrollToMiddle(binding.itemsList)
        }
        binding.showKeys = true
        scrollToEnd(binding.itemsList)
    }

    override fun showFundsInfo(info: PlayView.PlayerInfo) {
        binding?.spinState = info
    }

    override fun showContentLoading() {
        binding?.showCoins = true
        // An empty roulette gets resetItems and a jump to the middle, so the loading highlight has
        // items to show.
        binding?.itemsList?.let { rouletteView ->
            if (rouletteView.adapter.itemCount == 0) {
                rouletteView.getRouletteAdapter().resetItems()
                scrollToMiddle(rouletteView)
            }
            rouletteView.getRouletteAdapter().enableHighlight()
        }
    }

    override fun hideContentLoading() {
        binding?.showCoins = false
        binding?.itemsList?.getRouletteAdapter()?.disableHighlight()
    }

    override fun showItem(prize: CaseItem) {
        // The end sound is created and tracked before the scroll starts, so stopAndReset can
        // release it if the view is torn down mid-spin.
        val end = trackPlayer(
                MediaPlayer.create(requireContext(), R.raw.play_end_play_sound),
                players)

        binding?.itemsList?.let { rouletteView ->
            scrollToPrize(rouletteView, prize) {
                val binding = binding ?: return@scrollToPrize
                // The callback acts only if isFree is still true, meaning showWinAnimation has not
                // already returned the screen to idle.
                if (binding.isFree == true) {
                    binding.caseData = prize
                    startPrizeCountdown(prize)
                    if (autoPlay) {
                        try {
                            // start throws IllegalStateException if stopAndReset released this
                            // player while the prize scroll was running.
                            startPlayer(end)
                        } catch (ignored: IllegalStateException) {
                            // The player may already be released
                        }
                    }
                }
            }
        }
    }

    override val isBackEnabled: Boolean get() {
        val isFree = binding?.isFree == true
        // Passes whether a spin or prize is active and whether a prize is shown.
        return presenter.hideIfBoth(isFree, binding?.caseData != null)
    }

    override fun showSpinResult() {
        val binding = binding ?: return
        // Setting isFree stops the idle listener from queuing more reverse scrolls.
        binding.isFree = true
        val rouletteView = binding.itemsList
        rouletteView.getRouletteLayoutManager().setReverse(false)
        // Same guard as scrollToEnd. For example, with 10000 items and the last visible item at
        // 8500, 8500 > 8000, so the list jumps to 1000 before the long forward scroll.
        if ((rouletteView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() >
                rouletteView.adapter.itemCount - 2000) {
            rouletteView.scrollToPosition(1000)
        }
        if (autoPlay) {
            MediaPlayer.create(requireContext(), R.raw.play_start_play_sound).apply {
                trackPlayer(startPlayer(this), players)
            }
            // The step listener is registered only when sound is on, and its player is released
            // when the spin settles.
            createScrollListener().let {
                rouletteView.addOnScrollListener(it)
                scrollListener = it
            }
        }
        rouletteView.smoothScrollToPosition(rouletteView.adapter.itemCount)
    }

    override fun showWinAnimation() {
        // Players and the step listener are released first, so no sound from the finished spin
        // keeps playing.
        stopAndReset()

        val binding = binding ?: return
        binding.isFree = false
        val rouletteView = binding.itemsList
        // True means a moving list coasts 15 items past its first visible item instead of stopping
        // abruptly.
        stopScroll(rouletteView, true)

        binding.caseData = null
        binding.prizeDescription.text = null
        disposable?.dispose()

        // Clearing isFree above lets the idle loop take over again once this scroll settles.
        scrollToEnd(rouletteView)
    }

    override fun resetScroll() {
        binding?.subtitle = null
    }

    override fun showRefreshableError(ex: Throwable) {
        binding?.subtitle = errorParser.parse(ex)
    }

    private fun stopAndReset() {
        scrollListener?.let { binding?.itemsList?.removeOnScrollListener(it) }
        players.forEach { player ->
            try {
                // Players that finished were already reset and released by
                // ReleaseOnCompletionListener. Calling reset on a released player throws
                // IllegalStateException, which is caught below.
                player.reset()
                player.release()
            } catch (ignored: IllegalStateException) {
                // The player may already be released
            }
        }
        players.clear()
    }

    /**
     * The step player is tracked but not started here. ScrollSeekListener starts it once per card
     * width of scrolling, as measured by play_card_width.
     */
    private fun createScrollListener(): RecyclerView.OnScrollListener {
        val player = trackPlayer(
                MediaPlayer.create(requireContext(), R.raw.play_roulette_step_sound),
                players)
        return ScrollSeekListener(player, requireContext().resources.getDimensionPixelSize(R.dimen.play_card_width))
    }

    private fun startPrizeCountdown(data: CaseItem) {
        fun formatRemaining(): String {
            // A missing expiresAt counts as 0, which gives a large negative value that is clamped
            // to 0. For example, 125 seconds left is shown by formatElapsedTime as 02:05.
            val seconds = ((data.expiresAt?.time ?: 0L) - System.currentTimeMillis()) / 1000
            return requireContext().getString(R.string.play_prize_description,
                    DateUtils.formatElapsedTime(if (seconds > 0) seconds else 0))
        }

        // Set immediately because the interval's first tick only arrives after one second.
        binding?.prizeDescription?.text = formatRemaining()

        // Ticks on the main thread, so the text can be updated directly in the subscriber.
        disposable = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    binding?.prizeDescription?.text = formatRemaining()
                }
    }

    /**
     * Does nothing when the list is already idle.
     */
    private fun stopScroll(rouletteView: RecyclerView, scrollToAllTheWay: Boolean) {
        if (rouletteView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            if (scrollToAllTheWay) {
                val positionInRow = (rouletteView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                rouletteView.smoothScrollToPosition(positionInRow + 15)

            } else {
                rouletteView.stopScroll()
            }
        }
    }

    private fun scrollToPrize(rouletteView: RecyclerView,
                              item: CaseItem,
                              onFinished: (CaseItem) -> Unit) {
        rouletteView.getRouletteLayoutManager().setReverse(false)

        // Land on the prize after a few more full rounds of the roulette
        val adapter = rouletteView.getRouletteAdapter()
        val initialPosition = adapter.indexOf(item)
        // Example: with adapter.size 20, the prize at index 5 and the first visible item at 430,
        // loops is 21. The target is 5 + 20 × 24 = 485.
        val loops = rouletteView.getRouletteLayoutManager().findFirstVisibleItemPosition() / adapter.size
        val betterPosition = initialPosition + adapter.size * (loops + 3)

        // A one-shot listener: it removes itself at the first idle state and then reports the
        // landed item.
        rouletteView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.removeOnScrollListener(this)
                    onFinished(item)
                }
            }
        })
        rouletteView.smoothScrollToPosition(betterPosition)
    }

    private fun scrollToMiddle(rouletteView: RecyclerView) {
        // Jumps without animation to the middle position, for example 5000 of 10000 items.
        rouletteView.scrollToPosition(rouletteView.adapter.itemCount / 2)
    }

    private fun scrollToEnd(rouletteView: RecyclerView) {
        rouletteView.run {
            // Reverse mode is set before the guard and the scroll, so the idle animation runs in
            // the opposite direction to a spin.
            getRouletteLayoutManager().setReverse(true)
            // Jump back when close to the end of the list
            if ((layoutManager as LinearLayoutManager).findLastVisibleItemPosition() > adapter.itemCount - 2000) {
                scrollToPosition(1000)
            }
            smoothScrollToPosition(adapter.itemCount)
        }
    }

    /**
     * Both casts hold only because onCreateView installs a RouletteAdapter and a
     * RouletteLayoutManager.
     */
    private fun RecyclerView.getRouletteAdapter(): RouletteAdapter = adapter as RouletteAdapter

    private fun RecyclerView.getRouletteLayoutManager(): RouletteLayoutManager =
            layoutManager as RouletteLayoutManager

    /**
     * A single shared instance serves every player, since it keeps no state of its own.
     */
    private object ReleaseOnCompletionListener : MediaPlayer.OnCompletionListener {
        override fun onCompletion(mp: MediaPlayer?) {
            mp?.reset()
            mp?.release()
        }
    }

    /**
     * Counts scrolled pixels and replays the step sound at each threshold crossing. It removes
     * itself and releases its player when the list settles, so it covers one spin only.
     */
    private class ScrollSeekListener(private val player: MediaPlayer,
                                     private val threshold: Int) : RecyclerView.OnScrollListener() {
        private var scrolledDistance = 0
        private var lastSeekPosition = 0

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.removeOnScrollListener(this)
                try {
                    player.reset()
                    player.release()
                } catch (ignored: IllegalStateException) {
                    // The player may already be released
                }
            }
        }

        // Replays the step sound every time the roulette moves by one card
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only dx is summed, and scrolling backwards lowers the total. Example: with a
            // threshold of 300, the sound plays when the total reaches 301, then again only after
            // 601.
            scrolledDistance += dx

            val dif = scrolledDistance - lastSeekPosition
            if (dif > threshold) {
                lastSeekPosition = scrolledDistance
                // Rewinding before start replays the short sound from its beginning even if it is
                // still playing.
                player.seekTo(0)
                player.start()
            }
        }

    }

    /**
     * Static methods usable as data binding adapters for the play layout.
     */
    companion object {
        /** Binding adapter of the case name in the play header. */
        @JvmStatic
        fun setCaseName(view: AutoResizeTextView, name: String?) {
            // A null name clears the text; any other name goes through setTextWithLineBreak.
            if (name == null) view.text = null else setTextWithLineBreak(view, name)
        }

        // Replaces the first space of the name with a line break
        @SuppressLint("SetTextI18n")
        @JvmStatic
        fun setTextWithLineBreak(view: TextView, name: String) {
            val spaceIndex = name.indexOf(' ')
            // The index must be above 0, so a leading space stays. For example, "Gold Case"
            // becomes "Gold", a line break, then "Case", and only the first of several spaces is
            // replaced.
            view.text = if (spaceIndex > 0) {
                name.replaceRange(spaceIndex, spaceIndex + 1, "\n")
            } else {
                name
            }
        }
    }
}
