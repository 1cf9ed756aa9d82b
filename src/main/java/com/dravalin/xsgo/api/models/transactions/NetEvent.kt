/*
 * Makes the transactions NetEvent model reachable under this models package too.
 */
package com.dravalin.xsgo.api.models.transactions

typealias NetEvent = com.dravalin.xsgo.api.model.transactions.NetEvent
