/*
 * Declares a javax.inject scope annotation that can be placed only on classes.
 */
package com.dravalin.xsgo.di.scopes

import javax.inject.Scope

@Scope
@Target(AnnotationTarget.CLASS)
annotation class AppUIScope
