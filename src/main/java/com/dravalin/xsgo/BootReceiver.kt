package com.dravalin.xsgo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dravalin.share.di.ScopeInjector
import com.dravalin.share.iab.validation.PurchaseValidator2
import com.dravalin.xsgo.di.scopes.RootScope
import toothpick.Toothpick
import javax.inject.Inject

class BootReceiver : BroadcastReceiver() {
    @Inject lateinit var validator: PurchaseValidator2

    override fun onReceive(context: Context, intent: Intent) {
        // Other actions are ignored, and injection happens only on boot completion.
        if (intent.action == "android.intent.action.BOOT_COMPLETED") {
            // Reuses the root scope that App.onCreate installs.
            ScopeInjector.inject(Toothpick.openScope(RootScope::class.java), this)
            validator.onBootCompleted()
        }
    }
}
