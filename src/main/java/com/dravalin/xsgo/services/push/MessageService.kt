/*
 * Receives Firebase Cloud Messaging messages. A non-empty data payload goes to the injected
 * RemoteMessagesInteractor. A notification payload is posted as a system notification that opens
 * MainActivity. A single message can carry both payloads, and its data is handled first.
 */
package com.dravalin.xsgo.services.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.support.v4.app.NotificationCompat
import com.dravalin.share.scopes.inject
import com.dravalin.xsgo.di.scopes.RootScope
import com.dravalin.xsgo.mvp.main.MainActivity
import com.dravalin.xsgo.side_interactors.RemoteMessagesInteractor
import com.firelandstudio.xcases.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import toothpick.Toothpick
import javax.inject.Inject

class MessageService : FirebaseMessagingService() {

  companion object

  @Inject
  lateinit var interactor: RemoteMessagesInteractor

  override fun onCreate() {
    // Injection runs before super.onCreate, so the interactor is set before the base service can
    // deliver a message.
    Toothpick.openScope(RootScope::class.java).inject(this)
    super.onCreate()
  }

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    // An empty data map is skipped, so the interactor only gets payloads with at least one key.
    remoteMessage.data
        ?.takeIf { it.isNotEmpty() }
        ?.let { interactor.onRemoteMessage(it) }

    remoteMessage.notification?.let { showNotification(it) }
  }

  override fun onDeletedMessages() {

  }

  /**
   * Every notification posted here uses the fixed ID 9463, so a newer message replaces one still
   * on screen. A missing title falls back to the app name. Tapping reopens MainActivity with
   * FLAG_ACTIVITY_SINGLE_TOP, which reuses an instance that is already on top.
   */
  private fun showNotification(notification: RemoteMessage.Notification) {
    NotificationCompat.Builder(applicationContext)
      .setSmallIcon(R.drawable.ic_notification_small)
      .setLargeIcon(BitmapFactory.decodeResource(applicationContext.resources,R.drawable.ic_notification_large))
      .setContentTitle(notification.title ?: applicationContext.getString(R.string.app_name))
      .setContentText(notification.body)
      .setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
      .setPriority(NotificationCompat.PRIORITY_HIGH)
      .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
      .setAutoCancel(true)
      .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
      .setContentIntent(PendingIntent.getActivity(applicationContext, 0, Intent(applicationContext, MainActivity::class.java)
      .apply { flags = Intent.FLAG_ACTIVITY_SINGLE_TOP }, PendingIntent.FLAG_UPDATE_CURRENT))
      .let { getNotificationManager().notify(9463, it.build()) }
  }

  private fun getNotificationManager(): NotificationManager {
    return applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
  }
}
