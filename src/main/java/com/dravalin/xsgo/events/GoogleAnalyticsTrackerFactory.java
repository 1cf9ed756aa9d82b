/*
 * Creates a GoogleAnalyticsTracker from the app-qualified Context and the AppConfiguration in the
 * requesting scope. createInstance delegates to createGoogleAnalyticsTracker, which builds a new
 * tracker each time.
 */
package com.dravalin.xsgo.events;

import android.content.Context;

import com.dravalin.xsgo.config.AppConfiguration;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class GoogleAnalyticsTrackerFactory implements Factory {

    @Override
    public Object createInstance(Scope scope) {
        GoogleAnalyticsTracker provider = createGoogleAnalyticsTracker(scope);
        return provider;
    }

    public GoogleAnalyticsTracker createGoogleAnalyticsTracker(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        Context param0 = targetScope.getInstance(Context.class, "com.dravalin.xsgo.di.scopes.ForApp");
        // The configuration is found by type alone and only the Context needs the qualifier name.
        // If either lookup fails, the exception propagates uncaught before the constructor runs.
        AppConfiguration param1 = targetScope.getInstance(AppConfiguration.class);
        GoogleAnalyticsTracker result = new GoogleAnalyticsTracker(param0, param1);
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
