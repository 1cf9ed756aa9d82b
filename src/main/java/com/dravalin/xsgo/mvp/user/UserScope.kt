package com.dravalin.xsgo.mvp.user

import javax.inject.Scope

/**
 * Dependency injection scope for the user view.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class UserScope
