/*
 * Adapts the shared PurchaseValidator to this app. The injected network API, billing storage and
 * event tracker go straight to the base class. The only behavior it adds is handing validation off
 * to the job scheduler.
 */
package com.dravalin.xsgo.iab

import com.dravalin.share.api.tracking.EventTracker
import com.dravalin.share.jobs.JobScheduler
import com.dravalin.share.iab.billing.BillingService
import com.dravalin.share.iab.billing.PurchaseValidator
import com.dravalin.xsgo.api.net.NetApi
import com.dravalin.xsgo.services.ValidateService
import javax.inject.Inject

class PurchaseValidatorImpl @Inject constructor(net: NetApi,
                                                storage: BillingService,
                                                eventTracker: EventTracker,
                                                private val scheduler : JobScheduler)
    : PurchaseValidator(
    net = net,
    storage = storage,
    eventTracker = eventTracker) {

    override fun scheduleValidation() {
        // ValidateService is the job class that runs; the remaining arguments are passed as fixed
        // values.
        scheduler.schedule(ValidateService::class, 432, null, 300, true)
    }
}
