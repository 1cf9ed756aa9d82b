package com.dravalin.xsgo.events;

import android.content.Context;

import com.dravalin.xsgo.config.AppConfiguration;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class CrashlyticsTrackerFactory implements Factory {

    @Override
    public Object c(Scope scope) {
        CrashlyticsTracker provider = createCrashlyticsTracker(scope);
        return provider;
    }

    public CrashlyticsTracker createCrashlyticsTracker(Scope scope) {
        Scope targetScope = b(scope);
        Context context = targetScope.a(Context.class, "com.dravalin.xsgo.di.scopes.ForApp");
        // Configuration is requested without a qualifier, unlike the Context above.
        AppConfiguration appConfiguration = targetScope.b(AppConfiguration.class);
        CrashlyticsTracker result = new CrashlyticsTracker(context, appConfiguration);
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
