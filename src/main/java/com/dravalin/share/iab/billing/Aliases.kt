/*
 * Billing names kept here as aliases of the validation package types.
 */
package com.dravalin.share.iab.billing

typealias BillingService = com.dravalin.share.iab.validation.BillingService

typealias PurchaseValidator2 = com.dravalin.share.iab.validation.PurchaseValidator2
