/*
 * Declares a runtime-retained JSR-330 scope annotation usable only on classes.
 */
package com.dravalin.xsgo.mvp.main

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class MainScope
