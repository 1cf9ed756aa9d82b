/*
 * A javax.inject scope annotation for classes, kept at runtime.
 */
package com.dravalin.xsgo.mvp.play

import javax.inject.Scope

@Scope
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class PlayScope
