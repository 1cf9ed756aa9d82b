/*
 * Makes the transactions NetEvent model reachable under this package's name too.
 */
package com.dravalin.xsgo.api.transactions

typealias NetEvent = com.dravalin.xsgo.api.model.transactions.NetEvent
