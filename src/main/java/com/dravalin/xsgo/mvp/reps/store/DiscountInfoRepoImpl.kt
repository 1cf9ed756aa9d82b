/*
 * Tracks a per-user discount window and exposes its status as an Rx stream. Each status is
 * computed from the current user's stored timing, a last-show time in per-user preferences, and
 * the UI start time from the app repo. observe() publishes a fresh status to a shared
 * BehaviorSubject on subscribe and adds one-shot timers that recompute at each pending deadline.
 * Preference changes schedule delayed republishes on the main thread.
 */
package com.dravalin.xsgo.mvp.reps.store

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.os.Handler
import android.os.Looper
import com.dravalin.xsgo.api.discount.DiscountStatus
import com.dravalin.xsgo.api.model.user.DiscountTiming
import com.dravalin.xsgo.di.scopes.ForApp
import com.dravalin.xsgo.mvp.reps.appinfo.AppInfoRepo
import com.dravalin.xsgo.mvp.reps.user.UserStorage
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.max

@SuppressLint("ApplySharedPref")
class DiscountInfoRepoImpl @Inject constructor(
    private val userStorage: UserStorage,
    @ForApp private val ctx: Context,
    private val appRepo: AppInfoRepo
) : OnSharedPreferenceChangeListener, DiscountRepo {
  /**
   * The file name uses the current user's id, so the first access throws if there is no current
   * user. The change listener is registered only then, and only on this user's file.
   */
  private val prefs: SharedPreferences by lazy {
    val name = "DISCOUNT_PREFS_" + userStorage.currentUser!!.id

    ctx.getSharedPreferences(name, Context.MODE_PRIVATE).apply {
      registerOnSharedPreferenceChangeListener(this@DiscountInfoRepoImpl)
    }
  }

  /**
   * Keeps the last status so a new subscriber gets it at once.
   */
  private val subject: BehaviorSubject<DiscountStatus> by lazy {
    BehaviorSubject.create<DiscountStatus>()
  }

  private val handler by lazy { Handler(Looper.getMainLooper()) }

  override fun observe(): Observable<DiscountStatus> {
    // Emits the current status on subscribe and again when each pending deadline is reached
    var obs = subject.doOnSubscribe {
      publish()
    }

    var delta: Long
    val info = computeInfo()
    // The first timer fires when the remaining interval runs out, and it is added only while a
    // status is available and time remains.
    if (info.available && info.remainingMillis > 0) {
      obs = obs.mergeWith(
          Observable.timer(info.remainingMillis, TimeUnit.MILLISECONDS)
              .map { computeInfo() }
      )

      val timing = loadStoredInfo()
      if (timing != null) {
        // For example, with durationMillis 60000 and a last show 20000 ms ago, this timer fires in
        // 40000 ms.
        delta = timing.durationMillis - (now() - lastShowTime)

        val merge = obs.mergeWith(
            Observable.timer(delta, TimeUnit.MILLISECONDS)
                .map { computeInfo() }
        )

        obs = merge
      } else {
        // No stored timing: nothing more to wait for.
      }
    }

    val timing1 = loadStoredInfo()
    if (timing1 != null) {
      val rawExpirationTime = timing1.expiresAt
      // An expiry counts only when it is positive and, shifted by clockOffset, still in the
      // future. For example, expiresAt 1000, offset 5000 and now 5500 give a timer of 500 ms.
      val expirationTime = if (rawExpirationTime > 0 &&
          rawExpirationTime + clockOffset > now()
      ) rawExpirationTime else null

      if (expirationTime != null) {
        delta = expirationTime + clockOffset - now()

        val merge = obs.mergeWith(
            Observable.timer(delta, TimeUnit.MILLISECONDS)
                .map { computeInfo() }
        )

        obs = merge
      }
    }

    return obs
  }

  override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
    // This first republishes once the remaining interval elapses. It then schedules another
    // republish durationMillis minus intervalMillis later.
    handler.postDelayed(Runnable {
      publish()

      val timing = loadStoredInfo()
      if (timing != null) {
        handler.postDelayed(Runnable {
          publish()
        }, timing.durationMillis - timing.intervalMillis + 0)
      }
    }, computeInfo().remainingMillis + 0)
  }

  private fun publish(status: DiscountStatus? = null): DiscountStatus {
    val so = status ?: computeInfo()
    subject.onNext(so)
    return so
  }

  private fun computeInfo(): DiscountStatus {
    val remainingTime = remainingTime
    val available = loadStoredInfo()?.let {
      // Available means more than durationMillis have passed since the last show, or interval time
      // remains. With no timing, remainingTime is 0, so this is false.
      return@let now() - lastShowTime > it.durationMillis || remainingTime > 0
    } ?: (remainingTime > 0)

    // Elvis binds tighter than &&. So this requires available, an expiresAt of zero or more that
    // is at or before now minus clockOffset, and clockOffset greater than lastShowTime.
    val refreshable = available && loadStoredInfo()?.let {
      val expirationTime = it.expiresAt

      return@let expirationTime >= 0 && expirationTime <= now() - clockOffset
    } ?: false && clockOffset > lastShowTime

    return DiscountStatus(available, remainingTime, refreshable)
  }


  private fun loadStoredInfo(): DiscountTiming? {
    return userStorage.currentUser?.timing
  }

  /**
   * Reads 0 when nothing is stored.
   */
  private val lastShowTime: Long
    get() = prefs.getLong("last_show_time", 0)

  private fun now(): Long {
    return System.currentTimeMillis()
  }

  private val clockOffset: Long
    get() {
      return appRepo.getUiStartTime()
    }

  private val remainingTime: Long
    get() {
      // For example, an interval of 30000 and a show 10000 ms ago give 20000. The result is
      // clamped at zero.
      val delta = loadStoredInfo()?.let {
        it.intervalMillis - (now() - lastShowTime)
      } ?: 0L
      return max(delta, 0L)
    }
}
