/*
 * Fixed DiscountRepo that emits one unavailable, non-refreshable status with zero remaining time,
 * then completes.
 */
package com.dravalin.xsgo.mvp.reps.store

import com.dravalin.xsgo.api.discount.DiscountStatus
import io.reactivex.Observable
import javax.inject.Inject

class DummyDiscountRepo @Inject constructor() : DiscountRepo {
  override fun observe(): Observable<DiscountStatus> {
    return Observable.just(DiscountStatus(false, 0, false))
  }
}
