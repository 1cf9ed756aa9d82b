/*
 * Top-level and extension forms of the same injection. Both would compile to inject(Scope,
 * Object), so the extension takes the JVM name injectInto.
 */
package com.dravalin.share.scopes

import toothpick.Scope
import toothpick.Toothpick

/** Injects the target's @Inject members from the scope. */
fun inject(scope: Scope, target: Any) {
    Toothpick.inject(target, scope)
}

/** Injects the target's @Inject members from this scope. */
@JvmName("injectInto")
fun Scope.inject(target: Any) {
    Toothpick.inject(target, this)
}
