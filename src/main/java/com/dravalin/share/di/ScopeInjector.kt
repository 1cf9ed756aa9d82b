/*
 * Single entry point for Toothpick member injection from a given scope.
 */
package com.dravalin.share.di

import toothpick.Scope
import toothpick.Toothpick

object ScopeInjector {

    /** Injects the target's @Inject members from the scope. */
    fun inject(scope: Scope, target: Any) {
        Toothpick.inject(target, scope)
    }
}
