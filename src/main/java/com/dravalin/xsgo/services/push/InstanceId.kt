/*
 * Starts TokenSender each time Firebase reports a refreshed instance token.
 */
package com.dravalin.xsgo.services.push

import android.content.Intent
import com.google.firebase.iid.FirebaseInstanceIdService

class InstanceId : FirebaseInstanceIdService() {
  override fun onTokenRefresh() {
    startService(Intent(this, TokenSender::class.java))
  }
}
