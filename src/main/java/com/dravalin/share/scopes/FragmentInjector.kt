/*
 * Toothpick helpers: withModules installs modules and returns the scope for chaining, and inject
 * fills a target's fields.
 */
package com.dravalin.share.scopes

import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

object FragmentInjector {

    /** Installs the modules in the scope and returns the scope. */
    fun withModules(scope: Scope, vararg modules: Module): Scope {
        scope.installModules(*modules)
        return scope
    }

    /** Injects the target's @Inject members from the scope. */
    fun inject(scope: Scope, target: Any) {
        Toothpick.inject(target, scope)
    }
}
