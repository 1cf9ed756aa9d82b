/*
 * Defines an ad placement: a screen attaches it, calls showInterstitial to show it and passes it
 * activity results. Progress and outcomes arrive on eventSource as AdEvents. The extension
 * functions give call sites isReady() and show() forms.
 */
package com.dravalin.share.api.ads

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import com.dravalin.share.api.ad.AdEvent
import io.reactivex.Observable

/**
 * An ad placement (offerwall, rewarded video). It is attached to the screen that shows it, reports
 * what happens on eventSource and gets the activity results of its requestCode.
 */
interface Ad {
    val isReady: Boolean

    val isLoadingAd: Boolean

    val eventSource: Observable<AdEvent>

    val requestCode: Int

    fun getActivity(): Activity?

    fun attach(activity: Activity)

    fun attach(fragment: Fragment)

    /**
     * Does the same as attach(fragment), so an implementation that overrides attach gets this
     * behaviour too.
     */
    fun attachTo(fragment: Fragment) = attach(fragment)

    fun showInterstitial()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun retry()
}

// Extensions rather than members, so a wrapping Ad (one that delegates to another) still has its
// own showInterstitial called. Import them where used.

fun Ad.isReady(): Boolean = isReady

fun Ad.show() = showInterstitial()
