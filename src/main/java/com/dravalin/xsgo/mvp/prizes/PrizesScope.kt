/*
 * Custom javax.inject scope annotation, kept at runtime and applicable only to classes.
 */
package com.dravalin.xsgo.mvp.prizes

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class PrizesScope
