/*
 * Posts a notification for an app identified by its bundle ID.
 */
package com.dravalin.xsgo.side_interactors.notifications

interface NotificationHelper {
  fun showNotification(bundleId: String, title: String, message: String)

  companion object
}
