/*
 * Scope annotation for objects that share a presenter's lifetime.
 */
package com.dravalin.xsgo.mvp.rps

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class PresenterScope
