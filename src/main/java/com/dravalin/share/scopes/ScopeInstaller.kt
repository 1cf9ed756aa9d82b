/*
 * Binds the owning Context into a Toothpick scope so classes there can inject it; it installs an
 * inline module and returns the same scope.
 */
package com.dravalin.share.scopes

import android.content.Context
import toothpick.Scope
import toothpick.config.Module

object ScopeInstaller {

    /** Binds Context (unnamed) in the scope to the context the scope belongs to; returns the scope. */
    fun build(scope: Scope, context: Context): Scope {
        scope.installModules(object : Module() {
            init {
                bind(Context::class.java).toInstance(context)
            }
        })
        return scope
    }
}
