/*
 * Scope annotation kept at runtime; BalancePresenter is bound to it.
 */
package com.dravalin.xsgo.mvp.balance

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.AnnotationTarget.CLASS

@Scope
@Retention(RUNTIME)
@Target(CLASS)
annotation class BalanceScope
