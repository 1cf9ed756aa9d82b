package com.dravalin.xsgo.config;

import toothpick.Factory;
import toothpick.Scope;

public final class AppConfigurationProvider implements Factory {

    @Override
    public Object c(final Scope scope) {
        return createAppConfiguration(scope);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b() {
        return false;
    }

    /**
     * The scope is ignored and nothing is cached, so each call returns a fresh
     * AppConfigurationImpl with no dependencies.
     */
    public AppConfigurationImpl createAppConfiguration(final Scope scope) {
        return new AppConfigurationImpl();
    }

    // Instances are created in the scope they are requested from
    @Override
    public Scope b(final Scope scope) {
        return scope;
    }
}
