/*
 * Fixed-data StoreIdsRepo. fetchIds returns the hard-coded ids whatever force is, findId always
 * completes empty, and every id reports not purchased with a count of zero.
 */
package com.dravalin.xsgo.mvp.reps.store

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.rxkotlin.toSingle
import javax.inject.Inject

class StoreIdsRepoImpl @Inject constructor() : StoreIdsRepo {
  override fun fetchIds(force: Boolean): Single<List<String>> {
    return storeIds.toSingle()
  }

  override fun findId(defaultId: String): Maybe<String> {
    return Maybe.empty()
  }

  override fun isPurchased(id: String): Single<Boolean> {
    return false.toSingle()
  }

  override fun getPurchaseCount(id: String): Single<Int> {
    return 0.toSingle()
  }

  /**
   * fetchIds emits this list in this order.
   */
  companion object {
    private val storeIds = listOf(
        "coinspack70",
        "coinspack145",
        "coinspack365",
        "coinspack755",
        "coinspack1925"
    )
  }
}
