/*
 * Sends the current push token to the server and then reschedules this service through
 * JobScheduler, using an interval from remote config. The whole chain runs blocking on the intent
 * service's worker thread.
 */
package com.dravalin.xsgo.services.push

import android.app.IntentService
import android.content.Intent
import com.dravalin.share.api.auth.AuthApi
import com.dravalin.share.api.info.ExtInfoProvider
import com.dravalin.share.api.exceptions.server.NoConnectException
import com.dravalin.share.api.tracking.EventTracker
import com.dravalin.share.jobs.JobScheduler
import com.dravalin.share.scopes.inject
import com.dravalin.xsgo.api.net.NetApi
import com.dravalin.xsgo.config.RemoteConfig
import com.dravalin.xsgo.di.scopes.RootScope
import toothpick.Toothpick
import javax.inject.Inject

class TokenSender : IntentService("TokenSender") {

  companion object {
    /**
     * The same job ID is used for both cancel and schedule, so each run replaces the job that was
     * scheduled before it.
     */
    private val requestId = 452
  }

  @Inject
  lateinit var ext: ExtInfoProvider

  @Inject
  lateinit var net: NetApi

  @Inject
  lateinit var scheduler: JobScheduler

  @Inject
  lateinit var constants: RemoteConfig

  @Inject
  lateinit var tracker: EventTracker

  override fun onCreate() {
    Toothpick.openScope(RootScope::class.java).inject(this)
    super.onCreate()
  }

  override fun onHandleIntent(intent: Intent?) {
    // Errors other than NoConnectException are tracked. An error ends the stream before
    // concatWith, so no rescheduling happens, and the empty error handler in blockingSubscribe
    // swallows it.
    ext.observePushToken()
      .flatMap { net.sendPushToken(it).toObservable<Any>() }
      .doOnError { if (it !is NoConnectException) tracker.trackError(it) }
      .concatWith(constants.pushTokenResendInterval().toObservable()
        .map { it: Int ->
          // replace the scheduled run of this service; the interval comes in milliseconds
          scheduler.cancel(TokenSender::class, requestId, null)
          // Integer division: 3600000 ms gives 3600, and any interval under 1000 gives 0.
          scheduler.schedule(TokenSender::class, requestId, null, it / 1000, true)
        }.doOnError { tracker.trackError(it) })
      .blockingSubscribe({}, {})
  }
}
