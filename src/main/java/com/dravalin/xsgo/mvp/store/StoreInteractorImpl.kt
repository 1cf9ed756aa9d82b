/*
 * Builds the store's item list and runs coin purchases on top of the billing repo. Item loading
 * and refreshing follow one path: the first value of observe(), then an id lookup in idsRepo, then
 * repo.loadItems, then buildItems, which pairs each unpurchased item with its discounted variant.
 * A purchase picks the discount or the base item, consumes it through the repo while sending
 * analytics events, and swaps the result back into the view item. Billing connection, activity
 * results and disposal are passed straight to the repo.
 */
package com.dravalin.xsgo.mvp.store

import android.content.Intent
import com.dravalin.share.api.tracking.EventTracker
import com.dravalin.share.api.utils.isUserCancelled
import com.dravalin.share.iab.billing.BillingRepo
import com.dravalin.share.iab.billing.PurchaseValidator2
import com.dravalin.share.iab.exceptions.TryLaterException
import com.dravalin.share.iab.store.StoreItem
import com.dravalin.xsgo.api.net.NetApi
import com.dravalin.xsgo.events.AnalyticsEvent
import com.dravalin.xsgo.mvp.reps.store.DiscountRepo
import com.dravalin.xsgo.mvp.reps.store.StoreIdsRepo
import com.dravalin.xsgo.mvp.reps.user.UserStorage
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.toObservable
import io.reactivex.rxkotlin.toSingle
import java.util.concurrent.Callable
import javax.inject.Inject

/**
 * Members of DiscountRepo that are not overridden here are forwarded to discountRepo by
 * delegation.
 */
class StoreInteractorImpl @Inject constructor(private val repo: BillingRepo,
        private val idsRepo: StoreIdsRepo, private val discountRepo: DiscountRepo,
        private val tracker: EventTracker, private val netApi: NetApi,
        private val purchaseValidator: PurchaseValidator2, private val userStorage: UserStorage) :
        DiscountRepo by discountRepo, StoreModel {

    companion object
    ; // ends the companion object here, so "override" below is not read as its name

    /**
     * Only the first emission of observe() is used, so later emissions do not trigger a reload;
     * its isAvailable flag is passed to fetchIds.
     */
    override fun observeItems(): Single<List<StoreView.Item>> = observe()
            .firstOrError()
            .flatMap { idsRepo.fetchIds(it.isAvailable) }
            .flatMap { repo.loadItems(it) }
            .flatMap { it.buildItems() }

    override fun isBillingReady(): Boolean = repo.isBillingReady

    override fun connectBilling(): Completable = repo.connectBilling()

    override fun refreshItem(item: StoreView.Item): Single<StoreView.Item> {
        return observe()
                .firstOrError()
                .flatMap {
                    if (it.isEnabled) {
                        // findId defaults to an empty string when no paired id exists, and the
                        // blank filter drops it, so the list is either the paired id plus the
                        // item's id or just the item's id.
                        idsRepo.findId(item.item.id).toSingle("").map {
                            mutableListOf(it, item.item.id).filter { it.isNotBlank() }
                        }
                    } else {
                        Single.just(listOf(item.item.id))
                    }
                }
                .flatMap { repo.loadItems(it) }
                .flatMap { it.buildItems() }
                .map { it.single { it.item.id == item.item.id } }
    }

    /**
     * The start event fires on subscription, and exactly one of cancel, error or done follows,
     * depending on how consume ends.
     */
    override fun buy(item: StoreView.Item): Single<StoreView.Item>
            = item.findPurchase()?.let { purchase ->
        val params = mapOf("id" to purchase.id, "name" to purchase.name, "type" to "coins",
                "price" to purchase.price, "currency" to purchase.currency, "count" to 1)

        purchase.toSingle()
                .flatMap { repo.consume(it)
                        .doOnSubscribe { tracker.track(AnalyticsEvent.inappStart(params)) }
                        .doOnError { tracker.track(if (it.isUserCancelled)
                            AnalyticsEvent.inappCancel(params)
                        else AnalyticsEvent.inappError(params)) }
                        .doOnSuccess { tracker.track(AnalyticsEvent.inappDone(params)) } }
                .map { item.updateItem(it) }
    } ?: Single.error(TryLaterException())

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
            = repo.onActivityResult(requestCode, resultCode, data)

    override fun dispose() = repo.dispose()

    private fun StoreView.Item.findPurchase(): StoreItem? {
        // An available discount takes priority over the base item.
        return if (discount?.isAvailable == true) {
            discount
        } else if (item.isAvailable) {
            item
        } else {
            null
        }
    }

    /**
     * The discount id is checked first; a StoreItem that matches neither field is rejected.
     */
    private fun StoreView.Item.updateItem(newItem: StoreItem):StoreView.Item {
        if (newItem.id == discount?.id) {
            return copy(discount = newItem)
        } else if (item.id == newItem.id) {
            return copy(item = newItem)
        } else {
            throw IllegalArgumentException("Attempt to update ${item.id} (${discount?.id}) " +
                    "with ${newItem.id}")
        }
    }

    // Drops already purchased items and pairs each remaining one with its discounted variant
    private fun List<StoreItem>.buildItems(): Single<List<StoreView.Item>> {
        // Names are normalized, but the discount lookup below searches the original list, so
        // paired discounts keep their full names.
        val items = map { it.normalize() }

        return items.toObservable()
                .flatMap { s -> idsRepo.isPurchased(s.id).map { s to it }.toObservable() }
                .filter { !it.second }
                .map { it.first }
                .flatMap { s ->
                    Single.zip(
                            idsRepo.findId(s.id).toSingle(""),
                            idsRepo.getPurchaseCount(s.id),
                            BiFunction { id: String, _: Int -> StoreView.Item(
                                    s, this@buildItems.singleOrNull { it.id == id }) }).toObservable() }
                .reduceWith(Callable { mutableListOf<StoreView.Item>() }, BiFunction { acc, item -> acc.apply { add(item) } })
                .map { it.toList() }
    }

    // Keeps only the digits of the name
    private fun StoreItem.normalize(): StoreItem {
        // For example, "1,000 Coins" becomes "1000", and a name with no digits becomes empty.
        return copy(name = this.name.replace(Regex("\\D+"), ""))
    }

}
