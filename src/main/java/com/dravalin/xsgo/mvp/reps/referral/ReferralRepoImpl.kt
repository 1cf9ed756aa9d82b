/*
 * Serves referral data from the network API. Single loads pass straight through, and updates are
 * driven by an interval read from remote config. Applying a code first rejects blank input before
 * the network request is subscribed to.
 */
package com.dravalin.xsgo.mvp.reps.referral

import com.dravalin.share.api.model.referral.ReferralInfo
import com.dravalin.share.api.exceptions.ValueIsEmptyException
import com.dravalin.xsgo.api.net.NetApi
import com.dravalin.xsgo.config.RemoteConfig
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Action
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ReferralRepoImpl @Inject constructor(
    private val netApi: NetApi,
    private val constans: RemoteConfig
    ) : ReferralRepo {
    override fun loadReferral(): Single<ReferralInfo> = netApi.getReferralInfo()

    /** Reloads the referral info on every tick of the configured update interval; load errors are skipped. */
    override fun observeReferralUpdates(): Observable<ReferralInfo> {
        // Each interval value, in milliseconds, starts a ticker that fires at once and then every
        // interval. For example, 60000 loads at 0 s, 60 s, 120 s and so on, and flatMap merges all
        // resulting tickers into one stream.
        return constans
            .referralUpdateIntervalRx()
            .toObservable()
            .flatMap(TimerFunction.instance)
            .flatMap { loadReferral().toObservable().onErrorResumeNext(Observable.empty<ReferralInfo>()) }
    }

    /**
     * fromAction turns the thrown ValueIsEmptyException into onError, so andThen never subscribes
     * to netApi.setReferralCode for a blank code.
     */
    override fun applyReferralCode(code: String): Completable = validateReferral(code)
        .andThen(netApi.setReferralCode(code))

    private fun validateReferral(code: String): Completable = Completable.fromAction(EmptyCodeCheck(code))

    /**
     * A stateless mapper shared through a single instance; it turns the configured interval into a
     * ticker with no initial delay.
     */
    private class TimerFunction: Function<Int, Observable<Long>> {
        override fun apply(it: Int): Observable<Long> {
            return Observable.interval(0, it.toLong(), TimeUnit.MILLISECONDS)
        }

        companion object {
            val instance = TimerFunction()
        }
    }

    private class EmptyCodeCheck(private val code: String) : Action {
        override fun run() {
            // isBlank also rejects codes made only of whitespace, not just empty ones.
            if (code.isBlank()) {
                throw ValueIsEmptyException()
            }
        }
    }
}
