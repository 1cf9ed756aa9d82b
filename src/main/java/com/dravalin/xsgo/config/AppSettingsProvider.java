/*
 * Toothpick factory that builds an AppSettingsImpl from an injected Context. createInstance
 * delegates to createAppSettings, which resolves the Context through the scope returned by
 * getTargetScope (the requesting one), and each call makes a new object.
 */
package com.dravalin.xsgo.config;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class AppSettingsProvider implements Factory {

    @Override
    public Object createInstance(final Scope scope) {
        return createAppSettings(scope);
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    public AppSettingsImpl createAppSettings(final Scope scope) {
        // The lookup is by name, so the Context must be bound under exactly this qualifier string.
        final Context context = getTargetScope(scope).getInstance(Context.class, "com.dravalin.xsgo.di.scopes.ForApp");
        return new AppSettingsImpl(context);
    }

    // Instances are created in the scope they are requested from
    @Override
    public Scope getTargetScope(final Scope scope) {
        return scope;
    }
}
