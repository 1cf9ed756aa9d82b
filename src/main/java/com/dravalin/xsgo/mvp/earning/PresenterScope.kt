/*
 * A runtime-retained, class-level injection scope annotation.
 */
package com.dravalin.xsgo.mvp.earning

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class PresenterScope
