/*
 * Declares referral loading, periodic referral updates and applying a referral code as Rx streams.
 * The presenter-facing members below only delegate, so an implementer supplies just the first
 * three.
 */
package com.dravalin.xsgo.mvp.reps.referral

import com.dravalin.share.api.model.referral.ReferralInfo
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface ReferralRepo {
    fun loadReferral(): Single<ReferralInfo>
    fun observeReferralUpdates(): Observable<ReferralInfo>
    fun applyReferralCode(code: String): Completable

    // The same calls under the names the presenters use.

    fun referral(): Single<ReferralInfo> = loadReferral()

    /**
     * A property getter, so each read calls observeReferralUpdates again; nothing is cached here.
     */
    val referralUpdates: Observable<ReferralInfo>
        get() = observeReferralUpdates()

    fun setReferralCode(code: String): Completable = applyReferralCode(code)
}
