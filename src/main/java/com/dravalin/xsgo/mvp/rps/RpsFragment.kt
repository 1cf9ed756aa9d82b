/*
 * Drives a rock-paper-scissors match screen by swapping child layouts into one scene container as
 * the presenter pushes states. showState first cancels pending timer ticks, then routes each state
 * to a handler. Bet states reuse or inflate the start layout. Round states reuse or inflate the
 * round layout and run a one-second countdown. Waiting and round-result states rearrange the unit
 * views already in that round layout. stateBinding holds the current child binding, and its
 * runtime type decides between updating in place and transitioning to a new scene. The waiting and
 * result handlers hard-cast it to the round binding, so a round state must have been shown before
 * them.
 */
package com.dravalin.xsgo.mvp.rps

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.annotation.IdRes
import android.support.transition.Scene
import android.support.transition.Transition
import android.support.transition.TransitionListenerAdapter
import android.support.transition.TransitionManager
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.text.format.DateUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.dravalin.xsgo.api.gesture.RpsMatch
import com.dravalin.xsgo.api.gesture.RpsMatchStatus
import com.dravalin.xsgo.api.gesture.RpsPick
import com.dravalin.xsgo.api.gesture.RpsPick.PAPER
import com.dravalin.xsgo.api.gesture.RpsPick.ROCK
import com.dravalin.xsgo.api.gesture.RpsPick.SCISSORS
import com.dravalin.xsgo.databinding.FragmentRpsRoundBinding
import com.dravalin.xsgo.databinding.RpsBinding
import com.dravalin.xsgo.databinding.RpsMatchResultBinding
import com.dravalin.xsgo.databinding.RpsStartBinding
import com.dravalin.xsgo.helpers.TimeProvider
import com.dravalin.xsgo.mvp.base.BaseFragment
import com.dravalin.xsgo.mvp.utils.getColorCompat
import com.firelandstudio.xcases.R
import javax.inject.Inject
import org.jetbrains.anko.childrenSequence

class RpsFragment : BaseFragment(), RpsView {

    companion object {

        @JvmStatic
        fun setMoveDrawable(view: View, unit: RpsPick, win: Boolean?) {
            val resId = when (unit) {
                ROCK     -> R.drawable.rps_rock
                SCISSORS -> R.drawable.rps_scissors
                PAPER    -> R.drawable.rps_paper
            }

            var drawable = ContextCompat.getDrawable(view.context, resId)

            if (win == true) {
                val winBadgeDrawable = ContextCompat.getDrawable(view.context, R.drawable.rps_win_badge)
                val scaledBadgeDrawable = ScaleDrawable(winBadgeDrawable, Gravity.TOP or Gravity.START, 0.5f, 0.5f).apply {
                    // A ScaleDrawable at level 0 draws nothing. At 1250 of 10000 with scale 0.5,
                    // each side shrinks by 0.5 × 8750 / 10000, which leaves about 56% of the
                    // badge's intrinsic size.
                    level = 10_000 / 8
                }

                drawable = LayerDrawable(arrayOf(
                        drawable,
                        scaledBadgeDrawable
                ))
            }

            (view as ImageView).setImageDrawable(drawable)
        }

        @JvmStatic
        fun setRoundStateText(view: TextView, stateData: RpsView.StateData?) {
            val label = when (stateData?.state) {
                RpsView.State.ROUND             -> R.string.rps_round_choose
                RpsView.State.ROUND_RESULT,
                null -> R.string.empty
                RpsView.State.WAITING_FOR_ENEMY -> R.string.rps_waiting_for_enemy
                else -> throw IllegalArgumentException("no desc for state ${stateData?.state}")
            }

            view.text = view.context.getString(label)

            val animator = view.tag as? Animator
            animator?.cancel()
            view.tag = null
            view.alpha = 1f

            if (stateData?.state == RpsView.State.WAITING_FOR_ENEMY) {
                // Fades from 1 to 0 over 800 ms and back, forever, giving a 1.6 s blink cycle. It
                // is kept in the tag so the next call can cancel it.
                val animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply {
                    duration = 800
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = ValueAnimator.INFINITE
                }

                animator.start()

                view.tag = animator
            }
        }

        @JvmStatic
        fun setMatchResultText(view: TextView, match: RpsMatch) {
            val label = when (match.status) {
                RpsMatchStatus.USER_LEFT       -> R.string.rps_match_result_left
                RpsMatchStatus.USER_SURRENDERED-> R.string.rps_match_result_surrendered
                RpsMatchStatus.USER_WON        -> R.string.rps_match_result_win
                RpsMatchStatus.USER_LOST       -> R.string.rps_match_result_lose
                RpsMatchStatus.IN_PROGRESS     -> throw IllegalArgumentException("Unacceptable state ${match.status}")
            }

            view.text = view.context.getString(label, match.user.name)
        }
    }

    @Inject lateinit var presenter: RpsPresenter
    @Inject lateinit var timeHelper: TimeProvider

    override fun getScope(): Any {
        return PresenterScope::class.java
    }

    /** What RpsFragmentPresenterBinder reads. */
    fun getPresenterNonNull(): RpsPresenter = presenter

    /**
     * Root layout binding that owns sceneContainer. It is set in onCreateView and cleared in
     * onDestroyView, and the handlers below dereference it with !!.
     */
    private var binding: RpsBinding? = null
    /**
     * Binding of the child layout currently in sceneContainer: start, round or match result. It is
     * checked with as? to reuse a screen that is already shown.
     */
    private var stateBinding: ViewDataBinding? = null

    /**
     * Runs the countdown ticks. Every state change and onDestroyView removes all of its callbacks,
     * which is the only thing that stops the self-reposting timer runnable.
     */
    private val handler = Handler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The presenter is handed to the layout so its views can call it directly.
        binding = DataBindingUtil.inflate<RpsBinding>(inflater, R.layout.fragment_rps, container, false)!!.apply {
            presenter = this@RpsFragment.presenter
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, a pending tick would keep reposting itself after the views are gone.
        handler.removeCallbacksAndMessages(null)
        binding = null
        stateBinding = null
    }

    override fun showState(stateData: RpsView.StateData) {
        handler.removeCallbacksAndMessages(null)
        (stateBinding as? FragmentRpsRoundBinding)?.rpsTimer?.text = null

        when (stateData.state) {
            // betOptions must be non-null in all three bet states. Only SEARCHING_LAST_MATCH
            // passes canAfford = true, and only SEARCHING_FOR_ENEMY passes waitingForEnemy = true.
            RpsView.State.SEARCHING_LAST_MATCH -> showBetState(stateData.betOptions!!, stateData.bet, waitingForEnemy = false, canAfford = true)
            RpsView.State.START                -> showBetState(stateData.betOptions!!, stateData.bet, waitingForEnemy = false, canAfford = false)
            RpsView.State.SEARCHING_FOR_ENEMY  -> showBetState(stateData.betOptions!!, stateData.bet, waitingForEnemy = true,  canAfford = false)
            RpsView.State.ROUND                -> showRound(stateData)
            RpsView.State.WAITING_FOR_ENEMY    -> showWaitingForEnemy(stateData)
            RpsView.State.ROUND_RESULT         -> showRoundResult(stateData)
            RpsView.State.MATCH_RESULT         -> showMatchResult(stateData.match!!)
        }
    }

    override fun toState(stateData: RpsView.StateData) = showState(stateData)

    /**
     * When the start layout is already shown, its flags and seek bar are updated in place.
     * Otherwise a new one is inflated, its seek bar is tinted, and it is transitioned in. In that
     * case waiting and canAfford are applied only when the transition ends. An empty betOptions
     * marks the screen as searching.
     */
    private fun showBetState(betOptions: List<Float>, bet: Float?, waitingForEnemy: Boolean, canAfford: Boolean) {
        val startBinding = stateBinding as? RpsStartBinding
        if (startBinding != null) {
            startBinding.waiting = waitingForEnemy
            startBinding.canAfford = canAfford
            startBinding.searching = betOptions.isEmpty()
            setupBetSeekBar(startBinding, betOptions, bet)
        }
        else {
            val startBinding = RpsStartBinding.inflate(LayoutInflater.from(context), binding!!.sceneContainer, false).apply {
                presenter = this@RpsFragment.presenter
                searching = betOptions.isEmpty()
                setupBetSeekBar(this, betOptions, bet)

                val progressColor = seekBet.context.getColorCompat(R.color.coins_color)
                val backgroundColor = seekBet.context.getColorCompat(R.color.coins_color_semi)
                // ProgressBar tint lists exist only from Lollipop on. Older versions rebuild the
                // progress drawable from wrapped, tinted copies of its layers.
                if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    val layerDrawable = seekBet.progressDrawable as LayerDrawable
                    layerDrawable.copyBounds()
                    val backgroundProgressDrawable = DrawableCompat.wrap(layerDrawable.findDrawableByLayerId(android.R.id.background)).apply {
                        DrawableCompat.setTint(this, backgroundColor)
                    }
                    val progressDrawable = DrawableCompat.wrap(layerDrawable.findDrawableByLayerId(android.R.id.progress)).apply {
                        DrawableCompat.setTint(this, progressColor)
                    }

                    // Only the background and progress layers go into the rebuilt drawable.
                    seekBet.progressDrawable = LayerDrawable(arrayOf(backgroundProgressDrawable, progressDrawable))
                }
                else {
                    seekBet.progressBackgroundTintList = ColorStateList.valueOf(backgroundColor)
                    seekBet.progressTintList = ColorStateList.valueOf(progressColor)
                }

                // Assigned before the transition starts, so a state that arrives mid-transition
                // updates this binding instead of inflating another.
                stateBinding = this@apply
            }

            TransitionManager.go(Scene(binding!!.sceneContainer, startBinding.root), android.support.transition.TransitionSet().apply {
                addListener(object : TransitionListenerAdapter() {

                    override fun onTransitionEnd(transition: Transition) {
                        startBinding.waiting = waitingForEnemy
                        startBinding.canAfford = canAfford
                    }
                })
            })
        }
    }

    /**
     * Seek bar progress is the bet minus an offset equal to the smallest option, or 0 when all
     * options are equal. For options [10, 25, 50], max becomes 40. A null bet starts at 10 with
     * progress 0, and a bet of 80 clamps to 50 with progress 40. For a single option [5], the
     * offset is 0, max is 5 and progress is 5. Fractions are truncated, so 12.7 becomes 12.
     */
    private fun setupBetSeekBar(startBinding: RpsStartBinding, betOptions: List<Float>, bet: Float?) {
        if (betOptions.isEmpty()) {
            // The listener is removed before zeroing, so the reset is not snapped to a bet.
            startBinding.seekBet.setOnSeekBarChangeListener(null)
            startBinding.seekBet.max = 0
            startBinding.seekBet.progress = 0
            return
        }

        val min = betOptions.min()!!
        val max = betOptions.max()!!

        val minMaxDiff = min.toInt().takeIf { min != max } ?: 0
        startBinding.seekBet.max = max.toInt() - minMaxDiff

        val initialBet = when (bet) {
            null -> min.toInt()
            else -> (bet.takeIf{ it <= max } ?: max).toInt()
        }
        startBinding.bet = initialBet
        startBinding.seekBet.progress = initialBet - minMaxDiff

        // Attached last, so the initial progress set above does not fire the snapping listener.
        startBinding.seekBet.setOnSeekBarChangeListener(SeekBarListener(startBinding, betOptions, minMaxDiff))
    }

    private fun showRound(stateData: RpsView.StateData) {

        // Reads stateBinding on every call, so ticks do nothing once the screen is no longer a
        // round. Remaining time is truncated to whole seconds, floored at 0 and formatted as
        // MM:SS. For example, 75,400 ms left gives 75 s, shown as "01:15".
        fun updateTimer(): FragmentRpsRoundBinding? {
            val roundBinding = stateBinding as? FragmentRpsRoundBinding
            roundBinding?.let {
                val now = timeHelper.currentTimeMillis()
                val remainingMillis = stateData.match!!.deadline.time - now
                val remainingTimeInSec = remainingMillis / 1000
                it.rpsTimer.text = DateUtils.formatElapsedTime(Math.max(0L, remainingTimeInSec))
            }
            return roundBinding
        }

        val transitionSet = android.support.transition.TransitionSet().apply {

            addListener(object : TransitionListenerAdapter() {

                // Ticks start only after the scene settles, then repost every 1000 ms until the
                // handler is cleared.
                override fun onTransitionEnd(transition: Transition) {
                    updateTimer()

                    handler.postDelayed(object : Runnable {

                        override fun run() {
                            updateTimer()
                            handler.postDelayed(this, 1000)
                        }
                    }, 1000)
                }

                override fun onTransitionStart(transition: Transition) {
                    updateTimer()
                }
            })
        }

        // Reusing the round layout undoes the previous round's result. Temporary views (the enemy
        // pick and the vs image) are removed, and the three units get back their bottom positions,
        // visibility and unbadged images.
        val roundBinding = stateBinding as? FragmentRpsRoundBinding
        if (roundBinding != null) {
            TransitionManager.beginDelayedTransition(binding!!.sceneContainer, transitionSet)

            // Copied to a list, since views are removed while iterating
            for (v in roundBinding.unitsContainer.childrenSequence().toList()) {
                if (v.tag == "temporary") {
                    roundBinding.unitsContainer.removeView(v)
                }
                else {
                    // layoutUnit calls getGravityForViewId, which throws for an unknown id. Every
                    // non-temporary child of unitsContainer must therefore be one of the three
                    // unit views.
                    v.layoutParams = layoutUnit(v.layoutParams, v.id)
                    v.visibility = View.VISIBLE

                    val move = getMoveFromViewId(v.id)
                    if (move != null) {
                        setMoveDrawable(v, move, false)
                    }
                }
            }

            roundBinding.round = stateData
        }
        else {
            FragmentRpsRoundBinding.inflate(LayoutInflater.from(context), binding!!.sceneContainer, false).apply {
                presenter = this@RpsFragment.presenter
                // Set before TransitionManager.go, so updateTimer in onTransitionStart already
                // finds the new round binding.
                stateBinding = this
                TransitionManager.go(Scene(binding!!.sceneContainer, root), transitionSet)

                round = stateData
            }
        }
    }

    /**
     * Rock sits bottom-left, scissors bottom-center and paper bottom-right.
     */
    private fun getGravityForViewId(id: Int) = when (id) {
        R.id.rps_paper    -> Gravity.BOTTOM or Gravity.END
        R.id.rps_rock     -> Gravity.BOTTOM or Gravity.START
        R.id.rps_scissors -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        else -> throw IllegalArgumentException("unknown id")
    }

    /**
     * The params must be FrameLayout.LayoutParams, or the cast throws. The unit becomes a square
     * of rps_unit_size, and the margins set by layoutChosenUnit are zeroed. context!! requires the
     * fragment to be attached.
     */
    private fun layoutUnit(layoutParams: ViewGroup.LayoutParams?, id: Int): ViewGroup.LayoutParams {
        return (layoutParams ?: FrameLayout.LayoutParams(0, 0)).apply {
            this as FrameLayout.LayoutParams

            height = context!!.resources.getDimensionPixelSize(R.dimen.rps_unit_size)
            width = height
            gravity = getGravityForViewId(id)
            bottomMargin = 0
            leftMargin = 0
        }
    }

    /**
     * Snaps the bar to the nearest offered bet. With options [10, 25, 50] and an offset of 10,
     * dragging to progress 12 means 22, whose nearest option is 25, so progress becomes 15.
     * Setting progress re-enters onProgressChanged with 15, which maps to 25 again, so it settles.
     * On a tie, minBy keeps the earlier option.
     */
    class SeekBarListener(private val startBinding: RpsStartBinding, private val betOptions: List<Float>, private val minMaxDiff: Int) : SeekBar.OnSeekBarChangeListener {

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Snaps the progress to the closest available bet
            val bestOption = betOptions.minBy {
                Math.abs(progress + minMaxDiff - it)
            }?.toInt() ?: 0
            startBinding.bet = bestOption

            seekBar.progress = bestOption - minMaxDiff
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
        }
    }

    /**
     * bottomMargin takes the old height before height is replaced, lifting the unit by its
     * previous size. A new ImageView has no params, so it gets (0, 0) and a bottomMargin of 0. The
     * user's pick is offset left of center and the enemy's right, by
     * rps_unit_chosen_from_center_margin.
     */
    private fun layoutChosenUnit(layoutParams: ViewGroup.LayoutParams?, userMove: Boolean): ViewGroup.LayoutParams {
        return (layoutParams ?: FrameLayout.LayoutParams(0, 0)).apply {
            this as FrameLayout.LayoutParams

            bottomMargin = height
            height = context!!.resources.getDimensionPixelSize(R.dimen.rps_unit_chosen_size)
            width = height
            val side = if (userMove) -1 else 1
            leftMargin = side * context!!.resources.getDimensionPixelSize(R.dimen.rps_unit_chosen_from_center_margin)
            gravity = Gravity.CENTER_HORIZONTAL
        }
    }

    private fun getMoveViewId(lastUserPick: RpsPick) = when (lastUserPick!!) {
        ROCK     -> R.id.rps_rock
        SCISSORS -> R.id.rps_scissors
        PAPER    -> R.id.rps_paper
    }

    /**
     * Returns null for any other view, so showRound leaves such a view's image unchanged.
     */
    private fun getMoveFromViewId(@IdRes id: Int) = when (id) {
        R.id.rps_paper    -> PAPER
        R.id.rps_rock     -> ROCK
        R.id.rps_scissors -> SCISSORS
        else              -> null
    }

    /**
     * Enlarges the user's pick and moves it up and left under an automatic transition, and hides
     * every other child. stateBinding must already be the round binding, and the match must have a
     * lastUserPick, or this throws.
     */
    private fun showWaitingForEnemy(stateData: RpsView.StateData) {
        val roundBinding = stateBinding as FragmentRpsRoundBinding
        roundBinding.round = stateData

        val lastUserPick = stateData.match!!.lastUserPick!!
        val moveViewId = getMoveViewId(lastUserPick)
        val chosenView = roundBinding.root.findViewById<View>(moveViewId) as View

        TransitionManager.beginDelayedTransition(binding!!.sceneContainer)

        chosenView.layoutParams = layoutChosenUnit(chosenView.layoutParams, true)

        for (v in roundBinding.unitsContainer.childrenSequence()) {
            if (v !== chosenView) {
                v.visibility = View.GONE
            }
        }
    }

    /**
     * A positive compareLastPicks badges the user's pick and a negative one badges the enemy's;
     * zero adds no badge. The enemy pick and vs image are tagged "temporary" so the next showRound
     * removes them.
     */
    private fun showRoundResult(stateData: RpsView.StateData) {
        val roundBinding = stateBinding as FragmentRpsRoundBinding
        roundBinding.round = stateData

        val lastWinState = stateData.match!!.compareLastPicks!!

        val lastUserPick = stateData.match.lastUserPick!!
        val moveViewId = getMoveViewId(lastUserPick)
        val chosenView = roundBinding.root.findViewById<View>(moveViewId) as View

        val lastEnemyMoveView = ImageView(context!!).apply {
            setMoveDrawable(this, stateData.match.lastEnemyPick!!, false)

            layoutParams = layoutChosenUnit(layoutParams, false)

            tag = "temporary"
        }

        val transitions = android.support.transition.TransitionSet().apply {

            addListener(object : TransitionListenerAdapter() {

                // The badge is applied after the movement ends, so it appears on the unit's final
                // position.
                override fun onTransitionEnd(transition: Transition) {
                    applyUnitEffect()
                }

                private fun applyUnitEffect() {
                    if (lastWinState > 0) {
                        setMoveDrawable(chosenView, stateData.match.lastUserPick!!, win = true)
                    }
                    if (lastWinState < 0) {
                        setMoveDrawable(lastEnemyMoveView, stateData.match.lastEnemyPick!!, win = true)
                    }
                }
            })
        }

        // Started before the views are added, so their appearance is animated.
        TransitionManager.beginDelayedTransition(binding!!.sceneContainer, transitions)

        roundBinding.unitsContainer.addView(lastEnemyMoveView)

        val vsImage = ImageView(context!!).apply {
            val size = resources.getDimensionPixelSize(R.dimen.rps_round_result_vs_size)
            val layoutParams = FrameLayout.LayoutParams(size, size, Gravity.CENTER_HORIZONTAL or Gravity.TOP).apply {
                // Vertically centres the vs image on the enemy pick, since both sit at the
                // container's top. For example, an enemy height of 120 and a vs size of 40 give a
                // topMargin of 40.
                topMargin = (lastEnemyMoveView.layoutParams.height - size) / 2
            }
            this.layoutParams = layoutParams
            setImageResource(R.drawable.rps_vs)

            tag = "temporary"
        }

        roundBinding.unitsContainer.addView(vsImage)
    }

    /**
     * Updates an existing result screen in place. Otherwise it inflates one and switches to it
     * with TransitionManager's default transition.
     */
    private fun showMatchResult(match: RpsMatch) {
        val matchResultBinding = stateBinding as? RpsMatchResultBinding
        if (matchResultBinding != null) {
            matchResultBinding.match = match
        }
        else {
            RpsMatchResultBinding.inflate(LayoutInflater.from(context), binding!!.sceneContainer, false).apply {
                presenter = this@RpsFragment.presenter
                this.match = match
                stateBinding = this

                val scene = Scene(binding!!.sceneContainer, root)
                TransitionManager.go(scene)
            }
        }
    }
}
