/*
 * Contract for store product ids: listing them, looking one up from a default, and checking
 * purchase state and count.
 */
package com.dravalin.xsgo.mvp.reps.store

import io.reactivex.Maybe
import io.reactivex.Single

interface StoreIdsRepo {
  fun fetchIds(force: Boolean): Single<List<String>>

  fun findId(defaultId: String): Maybe<String>

  fun isPurchased(id: String): Single<Boolean>

  fun getPurchaseCount(id: String): Single<Int>
}
