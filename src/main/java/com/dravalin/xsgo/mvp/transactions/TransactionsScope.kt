/*
 * Custom javax.inject scope annotation, kept at runtime, that the transactions presenter is bound
 * to.
 */
package com.dravalin.xsgo.mvp.transactions

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Scope
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class TransactionsScope
