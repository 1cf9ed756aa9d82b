/*
 * Creates a CrashlyticsTracker from the app-qualified Context and the AppConfiguration in the
 * requesting scope, passing them to its constructor in that order. createInstance delegates to
 * createCrashlyticsTracker.
 */
package com.dravalin.xsgo.events;

import android.content.Context;

import com.dravalin.xsgo.config.AppConfiguration;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class CrashlyticsTrackerFactory implements Factory {

    @Override
    public Object createInstance(Scope scope) {
        CrashlyticsTracker provider = createCrashlyticsTracker(scope);
        return provider;
    }

    public CrashlyticsTracker createCrashlyticsTracker(Scope scope) {
        // getTargetScope hands back the argument unchanged, so both lookups run in the scope that
        // requested the tracker.
        Scope targetScope = getTargetScope(scope);
        Context context = targetScope.getInstance(Context.class, "com.dravalin.xsgo.di.scopes.ForApp");
        AppConfiguration appConfiguration = targetScope.getInstance(AppConfiguration.class);
        CrashlyticsTracker result = new CrashlyticsTracker(context, appConfiguration);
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
