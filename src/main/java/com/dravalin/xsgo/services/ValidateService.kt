/*
 * Runs purchase validation on the intent service's worker thread, with the validator injected from
 * the root scope once, at creation.
 */
package com.dravalin.xsgo.services

import android.app.IntentService
import android.content.Intent
import com.dravalin.share.iab.validation.PurchaseValidator2
import com.dravalin.share.scopes.inject
import com.dravalin.xsgo.di.scopes.RootScope
import toothpick.Toothpick
import javax.inject.Inject

class ValidateService : IntentService("iab_validator") {
  companion object {

  }

  @Inject
  lateinit var validator: PurchaseValidator2

  override fun onCreate() {
    super.onCreate()
    Toothpick.openScopes(RootScope::class.java).inject(this)
  }

  override fun onHandleIntent(intent: Intent?) {
    // blockingAwait holds the worker until validation finishes and rethrows any error the
    // completable emits.
    validator.validatePurchases().blockingAwait()
  }
}
