/*
 * Wraps an Ad and forwards every member to it except showInterstitial, which may first ask the
 * user to confirm. Whether it asks depends on the constructor switch, the user's video-unlocked
 * flag and a flag kept in the activity's private ad_prefs preferences. Declining the dialog clears
 * that stored flag.
 */
package com.dravalin.xsgo.ads

import android.content.Context
import android.content.SharedPreferences
import com.dravalin.share.api.ads.Ad
import com.dravalin.share.api.storage.getUserInfo
import com.dravalin.xsgo.mvp.reps.user.UserStorage
import com.dravalin.xsgo.mvp.utils.Dialogs

class LimitedAds(
    private val adapter: Ad,
    private val userStorage: UserStorage,
    private val limitEnabled: Boolean,
    private val dialogs: Dialogs
) : Ad by adapter {

    /**
     * Preferences exist only while getActivity returns an activity; without one, reads give false
     * and writes are skipped.
     */
    private fun getPreferences(): SharedPreferences? =
        getActivity()?.getSharedPreferences("ad_prefs", Context.MODE_PRIVATE)

    /**
     * With no activity or preferences, the stored flag counts as unset.
     */
    private fun getVideoLimit(): Boolean =
        getPreferences()?.getBoolean("video_limit", true) ?: false

    private fun saveVideoLimit(value: Boolean) {
        getPreferences()
                ?.edit()
                ?.putBoolean("video_limit", value)
                ?.apply()
    }

    // The stored flag is set again whenever the user's flag is off;
    // the limit applies only when both are set.
    private val isLimitReached: Boolean
        get() {
            if (!limitEnabled) return false

            // With no stored user info, no limit applies.
            return userStorage.getUserInfo()?.let {
                if (!getVideoLimit() && !it.isVideoUnlocked()) {
                    saveVideoLimit(true)
                }
                // Example: after a decline, the stored flag is false and an unlocked user sees no
                // dialog; once the user's flag turns off, it resets to true.
                getVideoLimit() && it.isVideoUnlocked()
            } ?: false
        }

    override fun showInterstitial() {
        if (isLimitReached) {
            // The first lambda shows the ad on confirm, and the second handles decline.
            dialogs.showConfirm(
                    getActivity()!!,
                    {
                        adapter.showInterstitial()
                    }, {
                // Clearing the flag means later calls skip the dialog while the user stays
                // unlocked.
                saveVideoLimit(false)
            })
        } else {
            adapter.showInterstitial()
        }
    }
}
