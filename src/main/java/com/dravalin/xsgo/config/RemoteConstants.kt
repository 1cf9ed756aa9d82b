/*
 * Reads tuning values from Firebase Remote Config. fetch() installs the settings and defaults,
 * then fetches. On success it activates the result and pushes each observed key's new value into
 * paramsSubject. Until a fetch is activated, every getter returns its value from defaults.
 * isRpsEnabledRx joins the current value with those pushed updates, and failed fetches go to the
 * EventTracker.
 */
package com.dravalin.xsgo.config

import com.dravalin.share.api.tracking.EventTracker
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import javax.inject.Inject

class RemoteConstants @Inject constructor(
    private val tracker: EventTracker
) : RemoteConfig {

    companion object {

        /** Remote Config keys **/
        private const val GET_USER_INFO_UPDATE_INTERVAL_MIS = "user_info_update_interval_mis"
        private const val CASE_TYPE_CACHE_LIFE_TIME_MIS = "case_type_cache_life_time_mis"
        private const val CASE_CONTENT_UPDATE_INTERVAL_MIS = "case_content_update_interval_mis"
        private const val PRIZE_UPDATE_INTERVAL_MIS = "prize_update_interval_mis"
        private const val REFERRAL_UPDATE_INTERVAL_MIS = "referral_update_interval_mis"
        private const val SEND_TOKEN_REPEAT_INTERVAL_MIS = "send_token_repeat_interval_mis"
        private const val TOP_UPDATE_INTERVAL_FALLBACK_MIS = "top_update_interval_fallback_mis"

        private const val IS_RPS_ENABLED = "is_rps_enabled"

        /**
         * Keys end in _MIS and the values are milliseconds, for example 21600000 = 6 × 3600 ×
         * 1000. Two of them are Int literals, but the getters still read them with getLong.
         */
        private val defaults = mapOf(
            GET_USER_INFO_UPDATE_INTERVAL_MIS to 30000L, //30 сек
            CASE_TYPE_CACHE_LIFE_TIME_MIS to 21600000L, //6 часов
            CASE_CONTENT_UPDATE_INTERVAL_MIS to 60000L, //1 мин
            PRIZE_UPDATE_INTERVAL_MIS to 60000L, //1 мин
            REFERRAL_UPDATE_INTERVAL_MIS to 60000, //1 мин
            SEND_TOKEN_REPEAT_INTERVAL_MIS to 300000,
            TOP_UPDATE_INTERVAL_FALLBACK_MIS to 60000L, //1 мин
            IS_RPS_ENABLED to false
        )

        /**
         * Only these keys are pushed to paramsSubject after a fetch, so a key must be listed here
         * for a stream to see its updates.
         */
        private val observedKeys = listOf(IS_RPS_ENABLED)

    }

    /**
     * A PublishSubject replays nothing, so a subscriber only sees fetches that finish after it
     * subscribed.
     */
    private val paramsSubject: PublishSubject<Pair<String, FirebaseRemoteConfigValue>> = PublishSubject.create()
    private val remoteConfig: FirebaseRemoteConfig get() = FirebaseRemoteConfig.getInstance()

    override fun fetch() =
        FirebaseRemoteConfigSettings.Builder()
            .setDeveloperModeEnabled(false)
            .build().let(remoteConfig::setConfigSettings).also { remoteConfig.setDefaults(defaults) }
            .also {
                // 3600 is the cache expiry in seconds: within an hour of the last successful
                // fetch, the cached values are used instead of a network request.
                remoteConfig.fetch(3600L).addOnCompleteListener(OnCompleteListener<Void> {
                    when {
                        it.isSuccessful -> {
                            // Activation must come before getValue, or the emitted values would
                            // still be the old ones.
                            remoteConfig.activateFetched()
                            observedKeys.map {
                                Pair(it, remoteConfig.getValue(it))
                            }.forEach { paramsSubject.onNext(it) }
                        }
                        else -> tracker.logError(it.exception ?: IllegalArgumentException("UNKNOWN error at FBRC"))
                    }
                })
            }

    override val userInfoUpdateInterval: Long get() = remoteConfig.getLong(GET_USER_INFO_UPDATE_INTERVAL_MIS)

    override val caseTypeCacheLifeTime: Long get() = remoteConfig.getLong(CASE_TYPE_CACHE_LIFE_TIME_MIS)

    override val caseContentUpdateInterval: Long get() = remoteConfig.getLong(CASE_CONTENT_UPDATE_INTERVAL_MIS)

    override val prizeUpdateInterval: Long get() = remoteConfig.getLong(PRIZE_UPDATE_INTERVAL_MIS)

    /**
     * toInt() keeps only the low 32 bits, so a remote value above Int.MAX_VALUE would turn into a
     * different number.
     */
    override val referralUpdateInterval: Int get() = remoteConfig.getLong(REFERRAL_UPDATE_INTERVAL_MIS).toInt()

    override val sendTokenRepeatInterval: Int get() = remoteConfig.getLong(SEND_TOKEN_REPEAT_INTERVAL_MIS).toInt()

    override val topUpdateIntervalFallback: Long get() = remoteConfig.getLong(TOP_UPDATE_INTERVAL_FALLBACK_MIS)

    // Its getter gets another JVM name, because RemoteConfig.isRpsEnabled() is the Rx variant.
    @get:JvmName("isRpsEnabledNow")
    val isRpsEnabled: Boolean get() = remoteConfig.getBoolean(IS_RPS_ENABLED)

    override val isRpsEnabledRx: Observable<Boolean>
        get() {
            // The current value is read when this getter runs and is emitted at subscription.
            // After that, every successful fetch emits again, even when the value is unchanged:
            // with default false and a fetched true, a subscriber sees false, then true. The
            // subject never completes, so neither does this stream.
            return paramsSubject.filter(RpsEnabledKeyFilter).map(RpsEnabledValueMapper).mergeWith(Observable.just(isRpsEnabled))
        }

    /**
     * With only IS_RPS_ENABLED observed, every item passes now, but the check keeps other observed
     * keys out of this stream.
     */
    private object RpsEnabledKeyFilter: Predicate<Pair<String, FirebaseRemoteConfigValue>> {
        override fun test(it: Pair<String, FirebaseRemoteConfigValue>): Boolean {
            return it.first == IS_RPS_ENABLED
        }
    }
    private object RpsEnabledValueMapper: Function<Pair<String, FirebaseRemoteConfigValue>, Boolean> {
        override fun apply(it: Pair<String, FirebaseRemoteConfigValue>): Boolean {
            return it.second.asBoolean()
        }
    }
}
