/*
 * Makes OfferStatus from the trade package usable here under the name OrderStatus.
 */
package com.dravalin.xsgo.api.model.prize

typealias OrderStatus = com.dravalin.xsgo.api.trade.OfferStatus
