/*
 * Shows the user's prizes as a paginated list, sends a chosen prize as a trade offer, and lets the
 * user view and edit the saved trade URL. The lazily built pagination delegate loads pages from
 * the prizes repo, and every change to a list entry goes through its appendData. Sending puts a
 * PROCESSING copy into the list before the request. It then puts in the server's item on success,
 * or the original prize on failure, and the server's item is watched for later updates. The trade
 * URL is read once on first attach and written through setTradeUrl, and every subscription is
 * added to disposables.
 */
package com.dravalin.xsgo.mvp.prizes

import com.arellomobile.mvp.InjectViewState
import com.dravalin.share.api.exceptions.server.ServerException
import com.dravalin.share.api.rx.applySchedulers
import com.dravalin.xsgo.api.trade.OfferStatus
import com.dravalin.xsgo.api.trade.Prize
import com.dravalin.xsgo.api.trade.SendPrizeResult
import com.dravalin.xsgo.helpers.ClipboardHelper
import com.dravalin.xsgo.mvp.base.BasePresenter
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator
import com.dravalin.xsgo.mvp.base.pagination.ItemsComparator
import com.dravalin.xsgo.mvp.base.pagination.create
import com.dravalin.xsgo.mvp.base.pagination.PaginateInteractionDelegate
import com.dravalin.xsgo.mvp.base.pagination.adapter.DataPage
import com.dravalin.xsgo.mvp.reps.prizes.PrizesRepo
import com.dravalin.xsgo.mvp.reps.tradeurl.TradeUrlRepo
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@InjectViewState
class PrizesPresenter @Inject constructor(
        private val prizesRepo: PrizesRepo,
        private val tradeUrlRepo: TradeUrlRepo,
        private val clipboard: ClipboardHelper,
        private val router: ScreenNavigator
) : BasePresenter<PrizesView>() {

    /**
     * Lazy, so viewState and disposables are read on first use rather than at construction.
     */
    val paginateDelegate: PaginateInteractionDelegate<Prize> by lazy {
        object : PaginateInteractionDelegate<Prize>(viewState, disposables, 20, 5) {

            override fun requestPage(page: Int, count: Int, populateCache: Boolean): Observable<DataPage<Prize>> {
                // The repo takes count before page, the reverse of this method's parameters.
                return prizesRepo.loadPages(count, page, populateCache)
            }

            override val comparator: ItemsComparator<Prize> by lazy {
                // The last key is the negated open time, so times 2000 and 1000 give keys -2000
                // and -1000, and the later prize has the smaller key.
                ItemsComparator.create<Prize>(
                        Prize::id,
                        { prize -> prize },
                        { prize -> -prize.openedAt.time }
                )
            }
        }
    }

    /**
     * Returns whether a reload was asked for; on true the refreshing indicator is hidden.
     */
    fun reloadIfNeeded(reload: Boolean) = if (reload) {
        setLoadingState(false)
        true
    } else {
        false
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Errors are ignored, so a failed read leaves the trade URL field as it was.
        tradeUrlRepo.tradeUrl()
                .applySchedulers()
                .subscribe({ tradeUrl ->
                    viewState.showTradeUrl(tradeUrl)
                }, { /* ignore */ })
                .addTo(disposables)
    }

    fun sendPrize(prize: Prize) {
        // Only the twelve statuses listed in isUnrecoverable can be sent; a prize with any other
        // status returns here with no request.
        if (!isUnrecoverable(prize.status)) {
            return
        }
        prizesRepo.send(prize)
                .applySchedulers()
                .doOnSubscribe {
                    // Runs before the request starts, so the entry shows PROCESSING at once.
                    paginateDelegate.appendData(prize.copy(status = OfferStatus.PROCESSING))
                    viewState.showLoading2()
                }
                .subscribe({ result: SendPrizeResult ->
                    paginateDelegate.appendData(result.item)
                    // Starts a stream that keeps replacing this entry as its status changes.
                    updatePrize(result.item)
                    viewState.hideLoading2()
                    viewState.showPrize(result)
                }, { error: Throwable ->
                    paginateDelegate.appendData(prize)
                    viewState.hideLoading2()
                    // A missing trade URL gets its own handling: refreshing is shown along with
                    // the trade URL error, instead of the generic error.
                    if (error is ServerException && error.errorCode() == "no_trade_url") {
                        setLoadingState(true)
                        viewState.showTradeUrlError(error)
                    } else {
                        viewState.showError(error)
                    }
                })
                .addTo(disposables)
    }

    fun reloadWithLoader() = setLoadingState(true)
    fun reloadWithFirstPage() = setLoadingState(true, true)

    fun setTradeUrl(tradeUrl: String?) {
        // A null URL is sent as an empty string.
        tradeUrlRepo.setTradeUrl(tradeUrl ?: "")
                .applySchedulers()
                .doOnSubscribe {
                    viewState.showEmpty2()
                }
                .doAfterTerminate {
                    // doAfterTerminate runs after both success and error, so the empty state is
                    // hidden either way.
                    viewState.hideEmpty()
                }
                .subscribe({ savedTradeUrl ->
                    setLoadingState(false)
                    viewState.hideEnd()
                    viewState.showTradeUrl(savedTradeUrl)
                }, viewState::showTradeUrlError)
                .addTo(disposables)
    }

    fun clearTradeUrl()  {
        viewState.showTradeUrl("")
    }

    fun pasteTradeUrl() {
        viewState.showTradeUrl(clipboard.getClipboardText())
    }

    fun openCases() {
        router.navigateTo(ScreenNavigator.Screen.CASES)
    }

    fun stopRefreshing() {
        // Same call as onSwipeToRefresh.
        paginateDelegate.refresh(false)
    }

    fun onSwipeToRefresh() = paginateDelegate.refresh(false)

    // The trade URL panel's buttons (fragment_prizes)

    /** A tap on the trade URL field opens the panel for editing. */
    fun onTradeUrlEditClick() = reloadWithLoader()

    /** "Set trade link" opens the panel for editing. */
    fun onSubmitClick() = reloadWithLoader()

    /** The help link and "Add trade link" open the panel with its explanation. */
    fun onHelpClick() = reloadWithFirstPage()

    /** Fills the field from the clipboard. */
    fun onCopyClick() = pasteTradeUrl()

    fun onDeleteClick() = clearTradeUrl()

    fun onSaveClick(tradeUrl: String?) = setTradeUrl(tradeUrl)

    /**
     * isEndReached only matters when isLoading is true, so setLoadingState(false, true) just hides
     * refreshing.
     */
    private fun setLoadingState(isLoading: Boolean, isEndReached: Boolean = false) {
        if (isLoading) {
            viewState.showRefreshing()
            if (isEndReached) {
                viewState.showEnd()
            }
        } else {
            viewState.hideRefreshing()
        }
    }

    private fun isUnrecoverable(status: OfferStatus): Boolean = (
            status == OfferStatus.RESERVED ||
                    status == OfferStatus.INVALID_ITEMS ||
                    status == OfferStatus.INVALID ||
                    status == OfferStatus.USER_DECLINED ||
                    status == OfferStatus.CANCELLED_BY_SECOND_FACTOR ||
                    status == OfferStatus.COUNTERED ||
                    status == OfferStatus.INVALID_TRADE_URL ||
                    status == OfferStatus.UNKNOWN_ERROR ||
                    status == OfferStatus.PRIVATE_INVENTORY ||
                    status == OfferStatus.NOT_AVAILABLE_TO_TRADE ||
                    status == OfferStatus.STEAM_UNREACHABLE ||
                    status == OfferStatus.BOT_CANCELLED
            )

    // Keeps the list entry of a sent prize in sync with its status updates
    private fun updatePrize(prize: Prize) {
        // Each sent prize adds another subscription, which stays active until disposables is
        // cleared; update errors are dropped.
        prizesRepo.prizeUpdater(prize)
                .applySchedulers()
                .subscribe({ updatedPrize ->
                    paginateDelegate.appendData(updatedPrize)
                }, {})
                .addTo(disposables)
    }
}
