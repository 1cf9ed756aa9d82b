/*
 * Creates a TrueTimeHelper from the app-qualified Context in the requesting scope. createInstance
 * delegates to createTrueTimeHelper, building a new helper on every call.
 */
package com.dravalin.xsgo.helpers;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class TrueTimeHelperFactory implements Factory {

    @Override
    public Object createInstance(Scope scope) {
        TrueTimeHelper provider = createTrueTimeHelper(scope);
        return provider;
    }

    public TrueTimeHelper createTrueTimeHelper(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        Context param0 = targetScope.getInstance(Context.class, "com.dravalin.xsgo.di.scopes.ForApp");
        TrueTimeHelper result = new TrueTimeHelper(param0);
        return result;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        // Returning the argument unchanged means dependencies come from the caller's own scope
        // rather than a parent or root scope.
        return scope;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
