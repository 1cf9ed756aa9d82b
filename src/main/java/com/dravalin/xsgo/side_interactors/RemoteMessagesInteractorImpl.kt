/*
 * Routes push data payloads by their notification_id. app_replaced posts a store-link notification
 * through NotificationHelper. Every other ID is offered to QuestsRepo, and it is tracked as an
 * error when the repo reports it unhandled.
 */
package com.dravalin.xsgo.side_interactors

import com.dravalin.share.api.tracking.EventTracker
import com.dravalin.xsgo.mvp.reps.quests.QuestsRepo
import com.dravalin.xsgo.side_interactors.notifications.NotificationHelper
import javax.inject.Inject

class RemoteMessagesInteractorImpl @Inject constructor(
  private val notificator: NotificationHelper,
  private val tracker: EventTracker,
  private val questsRepo: QuestsRepo
) : RemoteMessagesInteractor {

  companion object {

  }

  override fun onRemoteMessage(data: Map<String, Any>) {
    when (data["notification_id"]) {
      "app_replaced" -> {
        // A missing or null key throws IllegalArgumentException out of onRemoteMessage, and no
        // notification is shown.
        notificator.showNotification(
          bundleId = getRequiredString(data, "app_replaced_bundle_id"),
          title = getRequiredString(data, "app_replaced_title"),
          message = getRequiredString(data, "app_replaced_message")
        )
      }
      else -> {
        if (!questsRepo.handleUpdate(data)) tracker.trackError(IllegalArgumentException("Unknown notification ID ${data["notification_id"]} in $data"))
      }
    }
  }

  /**
   * An absent key and a null value produce different messages, and non-string values pass through
   * toString.
   */
  private fun getRequiredString(map: Map<String, Any>, s: String): String {
    if (s !in map) throw IllegalArgumentException("data doesn't contain $s")
    return map[s]?.toString() ?: throw IllegalArgumentException("value of $s is null")
  }
}
