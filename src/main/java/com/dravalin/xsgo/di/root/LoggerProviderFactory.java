package com.dravalin.xsgo.di.root;

import com.dravalin.xsgo.config.AppConfiguration;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class LoggerProviderFactory implements Factory {

    @Override
    public Object c(Scope scope) {
        RootHelpersModule.LoggerProvider provider = createLoggerProvider(scope);
        return provider;
    }

    public RootHelpersModule.LoggerProvider createLoggerProvider(Scope scope) {
        Scope targetScope = b(scope);
        AppConfiguration param0 = targetScope.b(AppConfiguration.class);
        RootHelpersModule.LoggerProvider result = new RootHelpersModule.LoggerProvider(param0);
        return result;
    }

    @Override
    public Scope b(Scope scope) {
        return scope;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b() {
        return false;
    }
}
