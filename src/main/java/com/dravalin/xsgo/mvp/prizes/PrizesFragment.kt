/*
 * Shows a paged list of prizes, an empty message and a trade-URL input block in one data-bound
 * layout, sending user actions to the presenter and letting the presenter drive the screen through
 * the view callbacks. The binding lives only from onCreateView to onDestroyView, so callbacks
 * reach it through null-safe calls and do nothing once the view is gone. The flags emptyVisible
 * and tradeUrlVisible record which of the list, empty message and trade-URL block belongs on
 * screen, so hiding the block restores the right view. All visibility changes go through fadeIn
 * and fadeOut.
 */
package com.dravalin.xsgo.mvp.prizes

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.text.format.DateUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dravalin.share.api.exceptions.server.ServerException
import com.dravalin.xsgo.api.trade.Prize
import com.dravalin.xsgo.api.trade.SendPrizeResult
import com.dravalin.xsgo.databinding.PrizesFragmentBinding
import com.dravalin.xsgo.mvp.base.pagination.PaginateFragment
import com.dravalin.xsgo.mvp.base.pagination.attach
import com.dravalin.xsgo.mvp.utils.ViewBindings
import com.dravalin.xsgo.mvp.utils.hideKeyboard
import com.dravalin.xsgo.mvp.utils.showKeyboard
import com.firelandstudio.xcases.R
import javax.inject.Inject

class PrizesFragment : PaginateFragment<Prize>(), PrizesView {
    override fun getScope(): Any = PrizesScope::class.java

    @Inject lateinit var presenter: PrizesPresenter

    private var binding: PrizesFragmentBinding? = null
    /**
     * Set by showEmpty and cleared by clearError; hideRefreshing reads it to choose between
     * bringing back the empty message or the list.
     */
    private var emptyVisible = false
    /**
     * True while the trade-URL block covers the content; while set, showEmpty and clearError do
     * not fade the list or empty message in.
     */
    private var tradeUrlVisible = false
    /**
     * Scroll offset saved by showRefreshing and restored by hideRefreshing only when the list
     * comes back.
     */
    private var scrollPosition = 0

    override val recyclerView: RecyclerView? get() =
        binding?.listView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_prizes, container, false)
        binding!!.presenter = presenter
        binding!!.refreshLayout.setOnRefreshListener(presenter::onSwipeToRefresh)
        // The empty message's button leads to the cases.
        binding!!.root.findViewById<View>(R.id.open_cases_button).setOnClickListener { presenter.openCases() }

        // Gaining focus on the trade-URL field asks the presenter to reload with a loader.
        binding!!.tradeUrlEdit.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) presenter.reloadWithLoader()
        }
        // The key listener keeps the binding it was created with
        val currentBinding = binding!!
        binding!!.tradeUrlEdit.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                // Only the key-down of Enter submits the current searchQuery and consumes the
                // event; the key-up and other keys return false and pass on.
                presenter.setTradeUrl(currentBinding.searchQuery)
                true
            } else {
                false
            }
        }

        binding!!.listView.attach(
            presenter.paginateDelegate,
            PrizesAdapter(presenter),
            marginTop = R.dimen.list_item_margin_vertical_large)

        // A newly inflated layout has had no fades applied, so a stale true left from an earlier
        // view would make showRefreshing skip showing the block.
        emptyVisible = false
        tradeUrlVisible = false
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Passes true only when the trade-URL block is visible and the list is not, false when there
     * is no view, and returns the presenter's answer.
     */
    override val isBackEnabled get() = presenter.reloadIfNeeded(binding?.run {
        tradeUrlBlock.visibility == View.VISIBLE && listView.visibility != View.VISIBLE
    } ?: false)

    override fun hideLoading() {
        super.hideLoading()
        binding?.refreshLayout?.isRefreshing = false
    }

    override fun showEmpty() {
        binding?.run {
            // The flag is still set while the block is shown, so hideRefreshing fades the empty
            // message in later.
            if (!tradeUrlVisible) {
                fadeIn(emptyMessage)
                fadeOut(listView)
            }
            emptyVisible = true
        }
    }

    override fun clearError() {
        binding?.run {
            if (!tradeUrlVisible) {
                fadeIn(listView)
            }
            // The empty message is faded out even while the trade-URL block is shown.
            fadeOut(emptyMessage)
            emptyVisible = false
        }
    }

    override fun showSendingProgress() {
        showIndeterminateProgress(R.string.prizes_sending, true)
    }
    override fun hideSendingProgress() {
        dismissProgress()
    }

    /**
     * These prize-loading callbacks reuse the sending dialog and the trade-URL progress and error
     * displays.
     */
    override fun showPrizesLoading() = showSendingProgress()
    override fun hidePrizesLoading() = hideSendingProgress()
    override fun showPrizesEmpty() = showTradeUrlSavingProgress()
    override fun showPrizesError(error: Throwable) = showTradeUrlError(error)

    override fun showTradeUrlSavingProgress() {
        showIndeterminateProgress(R.string.prizes_trade_url_saving, true)
    }
    override fun hideEmpty() {
        dismissProgress()
    }

    override fun showPrize(result: SendPrizeResult) {
        val start = System.currentTimeMillis()
        // Computed anew on each call from the time elapsed since start: with timeToAcceptTradeSec
        // 300, after 65 s it shows 235 s as "03:55", and past 300 s it stays at zero.
        fun getText() = getString(
            R.string.prizes_post_send_message_template,
            DateUtils.formatElapsedTime(
                Math.max(result.timeToAcceptTradeSec - (System.currentTimeMillis() - start) / 1000, 0)),
            result.item.name
        )
        val dialog = AlertDialog.Builder(context)
            .setPositiveButton(R.string.ok) { _, _ -> }
            .setMessage(getText())
            .show()
        // Hands the dialog's message view, 1000 and getText to postRepeatingText, so the countdown
        // text is recomputed from the current time.
        ViewBindings.postRepeatingText(
            dialog.findViewById<TextView>(android.R.id.message)!!,
            1000,
            { getText() })
    }

    override fun showMessage(message: String?) {
        // Writes the same binding value the Enter handler submits as the trade URL.
        binding?.searchQuery = message
    }

    override fun showRefreshing() {
        binding?.run {
            if (!tradeUrlVisible) {
                scrollPosition = rootScroll.scrollY

                fadeIn(tradeUrlBlock)
                tradeUrlHelpHint.visibility = View.GONE
                tradeUrlVisible = true

                if (emptyVisible) {
                    fadeOut(emptyMessage)
                } else {
                    // A zero duration hides the list at once instead of fading it.
                    fadeOut(listView, 0)
                }
            }
        }
    }
    override fun hideRefreshing() {
        binding?.run {
            if (tradeUrlVisible) {
                // In the end action, toggling isFocusable off clears the field's focus, and
                // turning it back on lets a later tap fire the focus listener again.
                fadeOut(tradeUrlBlock, 0) {
                    hasItems = false
                    tradeUrlEdit.apply {
                        isFocusable = false
                        isFocusable = true
                        isFocusableInTouchMode = true
                    }
                }
                tradeUrlHelpHint.visibility = View.VISIBLE
                tradeUrlVisible = false
                activity?.let(::hideKeyboard)

                if (emptyVisible) {
                    fadeIn(emptyMessage)
                } else {
                    fadeIn(listView)
                    // Posted rather than applied at once, since the list becomes VISIBLE only in
                    // fadeIn's start action.
                    rootScroll.postDelayed({ rootScroll.scrollTo(0, scrollPosition) }, 2)
                }
            }
        }
    }

    override fun showEnd() {
        binding?.hasItems = true
        hideKeyboard(activity)
    }

    override fun showTradeUrlError(ex: Throwable) {
        // The server code "no_trade_url" gets its own message; any other error text comes from
        // errorParser.
        binding?.tradeUrlInputLayout?.error = if (ex is ServerException && ex.code == "no_trade_url") {
            context.getString(R.string.prizes_no_trade_url)
        } else {
            errorParser.parse(ex)
        }
        binding?.tradeUrlEdit?.let(::showKeyboard)
    }
    override fun hideEnd() {
        binding?.tradeUrlInputLayout?.error = null
    }

    /**
     * Visibility is set only when the animation starts, and andThen runs after alpha reaches 1.
     */
    private fun fadeIn(view: View, duration: Long = 200, andThen: (() -> Unit)? = null) {
        view.animate()
            .alpha(1f)
            .setDuration(duration)
            .withStartAction { view.visibility = View.VISIBLE }
            .withEndAction { andThen?.invoke() }
            .start()
    }
    /**
     * GONE is applied only after the fade ends, so the view stays laid out while fading, and
     * andThen runs after that.
     */
    private fun fadeOut(view: View, duration: Long = 200, andThen: (() -> Unit)? = null) {
        view.animate()
            .alpha(0f)
            .setDuration(duration)
            .withEndAction {
                view.visibility = View.GONE
                andThen?.invoke()
            }
            .start()
    }
}
