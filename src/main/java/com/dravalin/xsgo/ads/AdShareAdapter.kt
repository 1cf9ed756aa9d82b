/*
 * attach stores the activity and starts the first load, showInterstitial hands the loaded ad to
 * the factory, and closing an ad triggers the next load. The loading flag keeps loads from
 * overlapping. Every stage, from LOADING through CLOSED and the errors, goes to one subject.
 */
package com.dravalin.xsgo.ads

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import com.castor_digital.ad_share.ex.AdException
import com.castor_digital.ad_share.factory.AdShareFactory
import com.castor_digital.ad_share.loader.AdShareLoader
import com.dravalin.share.api.LoggerFactory
import com.dravalin.share.api.ad.AdEvent
import com.dravalin.share.api.ad.AdEvent.AdEventType
import com.dravalin.share.api.ads.Ad
import com.dravalin.share.api.auth.AuthApi
import com.dravalin.share.api.tracking.EventFactory
import com.dravalin.share.api.tracking.EventTracker
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference

/**
 * One placement of the ad SDK as an [Ad]: it loads once attached to a screen, shows through the
 * SDK's factory and reports each step on [eventSource]. A shown ad is reported to the server as an
 * impression, and the next one is loaded when it closes.
 */
class AdShareAdapter(
    private val factory: AdShareFactory,
    private val loader: AdShareLoader,
    override val requestCode: Int,
    private val isVideo: Boolean,
    private val api: AuthApi<*>,
    private val tracker: EventTracker,
    loggerFactory: LoggerFactory
) : Ad {

    private val logger = loggerFactory.getLogger("ads")

    /**
     * A PublishSubject keeps no history, so a subscriber sees only events emitted after it
     * subscribes.
     */
    private val events = PublishSubject.create<AdEvent>()

    // Weak, so the app-wide registry does not keep a finished activity.
    private var activityRef: WeakReference<Activity>? = null

    /**
     * Set when a load starts and cleared by either loader callback; it guards attach and retry.
     */
    private var loading = false

    /**
     * Read from the loader on each access.
     */
    override val isReady: Boolean
        get() = loader.isLoaded

    override val isLoadingAd: Boolean
        get() = loading

    override val eventSource: Observable<AdEvent>
        get() = events

    override fun getActivity(): Activity? = activityRef?.get()

    override fun attach(activity: Activity) {
        activityRef = WeakReference(activity)
        // No load starts while an ad is ready or one is under way; re-attaching then only replaces
        // the activity reference.
        if (!isReady && !loading) load()
    }

    override fun attach(fragment: Fragment) {
        // A fragment without an activity is ignored.
        fragment.activity?.let { attach(it) }
    }

    override fun showInterstitial() {
        factory.show(getActivity(), requestCode, loader, object : AdShareFactory.ShowListener {
            override fun onShown() {
                events.onNext(AdEvent(AdEventType.SHOWN))
                tracker.track(if (isVideo) EventFactory.videoShown else EventFactory.offerwallShown)
                // The impression request runs on the io scheduler and is not awaited; a failure is
                // only logged.
                api.adImpression(isVideo)
                    .subscribeOn(Schedulers.io())
                    .subscribe({}, { logger.error(it) })
            }

            override fun onClosed(rewarded: Boolean) {
                // REWARDED, when given, always comes before CLOSED.
                if (rewarded) events.onNext(AdEvent(AdEventType.REWARDED))
                events.onNext(AdEvent(AdEventType.CLOSED))
                // Loads the next ad right after the close.
                load()
            }

            override fun onShowFailed(e: AdException) = fail(AdEventType.SHOW_ERROR, e)
        })
    }

    // The SDK shows its ads without an activity round trip, so no result comes back here.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun retry() {
        if (!loading) load()
    }

    private fun load() {
        // Set before the loader is called, so an attach or retry during the load does not start
        // another.
        loading = true
        events.onNext(AdEvent(AdEventType.LOADING))
        loader.load(getActivity(), object : AdShareLoader.LoadListener {
            override fun onLoaded() {
                loading = false
                events.onNext(AdEvent(AdEventType.LOADED))
            }

            override fun onLoadFailed(e: AdException) {
                loading = false
                fail(AdEventType.LOAD_ERROR, e)
            }
        })
    }

    private fun fail(type: AdEventType, e: AdException) {
        logger.error(e)
        // Errors reach subscribers as events carrying the exception rather than as onError, so the
        // subject keeps working afterwards.
        events.onNext(AdEvent(type, e))
    }
}
