/*
 * Toothpick factory that builds an AppConfigurationImpl with no dependencies. Each createInstance
 * call returns a new object; both annotation checks return false, so it declares no scope binding,
 * and getTargetScope keeps the requesting scope.
 */
package com.dravalin.xsgo.config;

import toothpick.Factory;
import toothpick.Scope;

public final class AppConfigurationProvider implements Factory {

    @Override
    public Object createInstance(final Scope scope) {
        return createAppConfiguration(scope);
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    public AppConfigurationImpl createAppConfiguration(final Scope scope) {
        return new AppConfigurationImpl();
    }

    // Instances are created in the scope they are requested from
    @Override
    public Scope getTargetScope(final Scope scope) {
        return scope;
    }
}
