/*
 * Creates a RootHelpersModule.LoggerProvider whose only input is the AppConfiguration resolved
 * from the requesting scope, with createInstance delegating to createLoggerProvider.
 */
package com.dravalin.xsgo.di.root;

import com.dravalin.xsgo.config.AppConfiguration;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class LoggerProviderFactory implements Factory {

    @Override
    public Object createInstance(Scope scope) {
        RootHelpersModule.LoggerProvider provider = createLoggerProvider(scope);
        return provider;
    }

    public RootHelpersModule.LoggerProvider createLoggerProvider(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        AppConfiguration param0 = targetScope.getInstance(AppConfiguration.class);
        RootHelpersModule.LoggerProvider result = new RootHelpersModule.LoggerProvider(param0);
        return result;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasScopeAnnotation() {
        // Both flags report no scope annotation and no singleton annotation, so the factory itself
        // ties the instance to no particular scope.
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
