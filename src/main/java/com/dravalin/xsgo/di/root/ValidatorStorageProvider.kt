/*
 * Builds the BillingService as a ValidatorStorageImpl from the app Context, the scope's
 * EventTracker and the encryptor bound under @LogEncryptor.
 */
package com.dravalin.xsgo.di.root

import android.content.Context
import com.dravalin.share.api.events.EventTracker
import com.dravalin.share.crypto.Encryptor
import com.dravalin.share.iab.validation.BillingService
import com.dravalin.share.iab.validation.ValidatorStorageImpl
import com.dravalin.xsgo.di.scopes.ForApp
import com.dravalin.xsgo.di.scopes.LogEncryptor
import javax.inject.Inject
import javax.inject.Provider

class ValidatorStorageProvider @Inject constructor(
    @ForApp private val ctx: Context,
    private val tracker: EventTracker,
    @LogEncryptor private val encryptor: Encryptor
) : Provider<BillingService> {

    /**
     * ValidatorModule binds this provider as a scoped singleton, so this runs once per scope.
     */
    override fun get(): BillingService = ValidatorStorageImpl(
        ctx, tracker, encryptor
    )
}
