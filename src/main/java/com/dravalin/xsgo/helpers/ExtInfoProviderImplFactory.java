/*
 * Creates an ExtInfoProviderImpl from the app-qualified Context in the requesting scope.
 * createInstance delegates to createExtInfoProviderImpl and returns the result.
 */
package com.dravalin.xsgo.helpers;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ExtInfoProviderImplFactory implements Factory {

    @Override
    public Object createInstance(Scope scope) {
        ExtInfoProviderImpl provider = createExtInfoProviderImpl(scope);
        return provider;
    }

    public ExtInfoProviderImpl createExtInfoProviderImpl(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        Context param0 = targetScope.getInstance(Context.class, "com.dravalin.xsgo.di.scopes.ForApp");
        ExtInfoProviderImpl result = new ExtInfoProviderImpl(param0);
        return result;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasScopeAnnotation() {
        // No scope or singleton annotation is reported, so this factory binds the instance to no
        // particular scope.
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
