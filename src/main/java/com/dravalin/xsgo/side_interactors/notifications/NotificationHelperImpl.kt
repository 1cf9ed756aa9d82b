/*
 * Builds and posts a high-priority notification that opens the store page for the given bundle ID
 * when tapped. The store app link is used when some activity can handle it, and the store's web
 * page otherwise. Every notification uses ID 23, so each new one replaces the one before it.
 */
package com.dravalin.xsgo.side_interactors.notifications

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.support.v4.app.NotificationCompat
import com.dravalin.xsgo.di.scopes.ForApp
import com.firelandstudio.xcases.R
import javax.inject.Inject

class NotificationHelperImpl @Inject constructor(
  @ForApp private val context: Context) : NotificationHelper {

  private fun getNotificationManager(): NotificationManager {
    return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
  }

  override fun showNotification(bundleId: String, title: String, message: String) {
    getNotificationManager().notify(23, buildNotification(bundleId, title, message))
  }

  private fun buildNotification(bundleId: String, title: String, message: String): Notification {
    val builder = NotificationCompat.Builder(context)
        .setSmallIcon(R.drawable.ic_notification_small)
        .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_notification_large))
        .setContentTitle(title)
        .setContentText(message)
        .setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        .setAutoCancel(true)
        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

    val marketIntent = Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=$bundleId"))
    val playWebIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$bundleId"))
    // queryIntentActivities with flags 0 lists any activity matching the market URI. An empty list
    // means no store app can open it, so the web link is used instead.
    val intent = if (context.packageManager.queryIntentActivities(marketIntent, 0).size > 0) marketIntent else playWebIntent
    builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))

    return builder.build()
  }
}
