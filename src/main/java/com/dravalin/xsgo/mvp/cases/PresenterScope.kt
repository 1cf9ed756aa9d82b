/*
 * A javax.inject scope that CasesPresenter carries and CasesFragment's getScope returns.
 */
package com.dravalin.xsgo.mvp.cases

import javax.inject.Scope

@Scope
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class PresenterScope
