/*
 * Binds billing validation, with BillingService coming from ValidatorStorageProvider and
 * PurchaseValidator2 from PurchaseValidatorImpl, each kept as one instance per scope.
 */
package com.dravalin.xsgo.di.root

import com.dravalin.share.iab.validation.BillingService
import com.dravalin.share.iab.validation.PurchaseValidator2
import com.dravalin.xsgo.iab.PurchaseValidatorImpl
import toothpick.config.Module

class ValidatorModule : Module() {

    init {
        bind(BillingService::class.java).toProvider(ValidatorStorageProvider::class.java).providesSingletonInScope()

        bind(PurchaseValidator2::class.java).to(PurchaseValidatorImpl::class.java).singletonInScope()
    }
}
