/*
 * Receives the data payload of a push message for handling.
 */
package com.dravalin.xsgo.side_interactors

interface RemoteMessagesInteractor {
  fun onRemoteMessage(data: Map<String, Any>)
}
