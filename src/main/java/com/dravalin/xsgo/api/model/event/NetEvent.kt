/*
 * Lets code in the event package use the transactions NetEvent model by the same name.
 */
package com.dravalin.xsgo.api.model.event

typealias NetEvent = com.dravalin.xsgo.api.model.transactions.NetEvent
