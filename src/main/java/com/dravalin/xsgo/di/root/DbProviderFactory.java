/*
 * Creates a new DbModule.DbProvider from the app-qualified Context found in the requesting scope,
 * with createInstance delegating to createDbProvider.
 */
package com.dravalin.xsgo.di.root;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class DbProviderFactory implements Factory {

    @Override
    public Object createInstance(Scope scope) {
        DbModule.DbProvider provider = createDbProvider(scope);
        return provider;
    }

    public DbModule.DbProvider createDbProvider(Scope scope) {
        // getTargetScope returns its argument, so the Context is resolved from whichever scope
        // asked for the provider.
        Scope targetScope = getTargetScope(scope);
        Context param0 = targetScope.getInstance(Context.class, "com.dravalin.xsgo.di.scopes.ForApp");
        DbModule.DbProvider result = new DbModule.DbProvider(param0);
        return result;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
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
