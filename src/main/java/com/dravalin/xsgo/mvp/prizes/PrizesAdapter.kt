/*
 * Shows paginated prizes in a RecyclerView with each row's price, action hint and trade status.
 * Rows are inflated from PrizesItemBinding. After the base class binds a row, the adapter hands
 * its PrizeViewHolder a one-second ticker that exists only while the adapter is attached. Reserved
 * prizes subscribe to that ticker and rewrite their countdown on each tick. Every tick
 * subscription goes into one CompositeDisposable, which is cleared on detach. Static binding
 * adapters in the companion format the price and action text.
 */
package com.dravalin.xsgo.mvp.prizes

import android.content.Context
import android.databinding.BindingAdapter
import android.support.v7.widget.RecyclerView
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dravalin.xsgo.api.trade.OfferStatus
import com.dravalin.xsgo.api.trade.Prize
import com.dravalin.xsgo.databinding.PrizesItemBinding
import com.dravalin.xsgo.mvp.base.pagination.PaginateAdapter
import com.dravalin.xsgo.mvp.base.pagination.getItemComparator
import com.dravalin.xsgo.mvp.utils.colorSubstrings
import com.firelandstudio.xcases.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

/**
 * The base adapter takes its item comparator and next-page callback from the presenter's paginate
 * delegate.
 */
internal class PrizesAdapter(private val presenter: PrizesPresenter) :
    PaginateAdapter<Prize>(Prize::class.java, presenter.paginateDelegate.getItemComparator(),
        presenter.paginateDelegate::loadNextPage) {

    /** One-second ticker shared by all holders that show a reservation countdown */
    private var ticker: Observable<Long>? = null
    /**
     * Holds every row's tick subscription so that detaching can stop them all at once.
     */
    private val disposables = CompositeDisposable()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // share() lets every reserved row use one interval instead of a timer each. Ticks arrive
        // on the main thread, so subscribers can write to views directly.
        ticker = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).share()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Clearing disposes all row timers. Because the ticker is then nulled, rows may only be
        // bound while attached, since bindHolder dereferences it with !!.
        disposables.clear()
        ticker = null
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<Prize> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PrizesItemBinding.inflate(inflater, parent, false)
        return PrizeViewHolder(binding, presenter)
    }

    override fun bindHolder(holder: BaseViewHolder, position: Int) {
        super.bindHolder(holder, position)

        // Only prize rows get the ticker; any other holder type from the base adapter is bound
        // without it.
        when (holder) {
            is PrizeViewHolder -> holder.startTimer(ticker!!, disposables)
        }
    }

    private class PrizeViewHolder(private val binding: PrizesItemBinding, private val presenter: PrizesPresenter)
        : ItemViewHolder<Prize>(binding.root) {

        /**
         * The row's live tick subscription, replaced on each startTimer call.
         */
        private var timerSubscription: Disposable? = null

        override fun bindItem(item: Prize) {
            // startTimer reads the item back from the binding, so it relies on bindItem having run
            // for the current position.
            binding.item = item
            binding.root.setOnClickListener { presenter.sendPrize(item) }
            binding.root.isEnabled = false
        }

        fun startTimer(timerObs: Observable<Long>, subs: CompositeDisposable) {
            binding.status.text = buildStatus(binding.status.context, binding.item)
            showStatus(binding.item, binding.status)

            // Holders are recycled and rebound, so the previous subscription is disposed to leave
            // only one timer writing this row.
            if (timerSubscription != null) timerSubscription!!.dispose()

            // Only reserved prizes count down. Each tick recomputes the remaining time from the
            // clock instead of decrementing a counter.
            if (isReserved(binding.item.status)) {
                timerSubscription = timerObs.subscribe {
                    showStatus(binding.item, binding.status)
                }.addTo(subs)
            }
        }

        private fun showStatus(prize: Prize, view: TextView) {
            view.text = buildStatus(view.context, prize)
        }
    }

    companion object {

        /**
         * The dollar sign is a literal prefix, and at most two fraction digits show, without
         * trailing zeros: 3.5 formats as "$3.5" and 10.0 as "$10". The decimal separator follows
         * the default locale.
         */
        private val priceFormat = DecimalFormat("$#.##")

        /**
         * Set price text
         */
        @JvmStatic
        @BindingAdapter("priceText")
        fun setPriceText(text: TextView, prize: Prize) {
            val price = priceFormat.format(prize.price)
            // Builds "<name> <price>" and passes the price again, with the slave_text color, to
            // colorSubstrings.
            text.text = text.context.colorSubstrings("${prize.name} $price",
                    R.color.slave_text,
                    price)
        }

        /**
         * Set status message of trade for prize
         */
        @JvmStatic
        @BindingAdapter("statusText")
        fun setStatusText(view: TextView, prize: Prize) {
            view.text = view.context.getString(getStatusMessageRes(prize.status))
            // The view collapses when the chosen message resolves to blank text.
            view.visibility = if (view.text?.isNotBlank() == true) View.VISIBLE else View.GONE
        }

        /**
         * Build status for prize
         *
         * @param context Context
         * @param prize   Prize
         * @return Status text
         */
        private fun buildStatus(context: Context, prize: Prize): CharSequence = when {
            // Reserved is checked first, so its text is the live countdown rather than the static
            // reserved label.
            isReserved(prize.status) -> reservedCountdown(context, prize)
            // Expired prizes show the full offer lifetime from createdAt to expiresAt: 90,000 ms
            // becomes 90 s, formatted as "01:30".
            prize.status == OfferStatus.EXPIRED -> context.getString(R.string.prizes_status_expired,
                    DateUtils.formatElapsedTime((prize.expiresAt.time - prize.createdAt.time) / 1000))
            else -> context.getString(getStatusRes(prize.status))
        }

        private fun isReserved(status: OfferStatus): Boolean = status == OfferStatus.RESERVED


        /**
         * Order matters: an idle prize with no error gets send, an idle one that errored gets send
         * again, and processing or finished ones get the empty message.
         */
        private fun getStatusMessageRes(status: OfferStatus) = when {
            !status.isProcessing && !status.isEnd && !status.isError -> R.string.prizes_action_send
            !status.isProcessing && !status.isEnd -> R.string.prizes_action_send_again
            else -> R.string.prizes_action_empty
        }

        /**
         * Remaining time is clamped at zero, so a reservation past expiresAt shows "00:00";
         * 125,000 ms left shows "02:05".
         */
        private fun reservedCountdown(context: Context, prize: Prize): CharSequence {
            return context.getString(R.string.prizes_status_reserved,
                    DateUtils.formatElapsedTime(
                            Math.max(0L, prize.expiresAt.time - System.currentTimeMillis()) / 1000))
        }

        /**
         * Maps each OfferStatus to its label. The when has no else branch, so any new enum
         * constant must be added here.
         */
        private fun getStatusRes(status: OfferStatus) = when (status) {
            OfferStatus.IN_ESCROW, OfferStatus.PROCESSING, OfferStatus.NEEDS_CONFIRMATION, OfferStatus.WAITING_PROCESSING -> R.string.prizes_status_processing
            OfferStatus.RESERVED -> R.string.prizes_status_reserved
            OfferStatus.SENT -> R.string.prizes_status_sent
            OfferStatus.ACCEPTED -> R.string.prizes_status_accepted
            OfferStatus.USER_DECLINED, OfferStatus.COUNTERED -> R.string.prizes_status_user_declined
            OfferStatus.BOT_CANCELLED -> R.string.prizes_status_bot_cancelled
            OfferStatus.INVALID,
            OfferStatus.INVALID_ITEMS,
            OfferStatus.CANCELLED_BY_SECOND_FACTOR -> R.string.prizes_status_invalid
            OfferStatus.EXPIRED -> R.string.prizes_status_expired
            OfferStatus.UNKNOWN -> R.string.prizes_status_unknown
            OfferStatus.UNKNOWN_ERROR -> R.string.prizes_status_unknown_error
            OfferStatus.INVALID_TRADE_URL -> R.string.prizes_status_invalid_trade_url
            OfferStatus.PRIVATE_INVENTORY -> R.string.prizes_status_private_inventory
            OfferStatus.NOT_AVAILABLE_TO_TRADE -> R.string.prizes_status_not_available_to_trade
            OfferStatus.STEAM_UNREACHABLE -> R.string.prizes_status_steam_unreachable
        }
    }
}
