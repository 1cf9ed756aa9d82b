/*
 * Creates a RootHelpersModule.SchedulerProvider from the app-qualified Context in the requesting
 * scope. createInstance delegates to createSchedulerProvider and returns the new object.
 */
package com.dravalin.xsgo.di.root;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SchedulerProviderFactory implements Factory {

    @Override
    public Object createInstance(Scope scope) {
        RootHelpersModule.SchedulerProvider provider = createSchedulerProvider(scope);
        return provider;
    }

    public RootHelpersModule.SchedulerProvider createSchedulerProvider(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // The Context is looked up by the qualifier's full name rather than by type alone, so an
        // unqualified Context binding would not satisfy it.
        Context param0 = targetScope.getInstance(Context.class, "com.dravalin.xsgo.di.scopes.ForApp");
        RootHelpersModule.SchedulerProvider result = new RootHelpersModule.SchedulerProvider(param0);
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
