/*
 * Source of discount status updates as an Rx Observable.
 */
package com.dravalin.xsgo.mvp.reps.store

import com.dravalin.xsgo.api.discount.DiscountStatus
import io.reactivex.Observable

interface DiscountRepo {
  fun observe(): Observable<DiscountStatus>
}
