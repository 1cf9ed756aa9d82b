/*
 * Creates an EventModule.TrackerProvider from a UserStorage and two trackers, CrashlyticsTracker
 * and GoogleAnalyticsTracker, all resolved by type from the requesting scope. createInstance
 * delegates to createTrackerProvider, and each call constructs a new provider.
 */
package com.dravalin.xsgo.di.root;

import com.dravalin.xsgo.events.CrashlyticsTracker;
import com.dravalin.xsgo.events.GoogleAnalyticsTracker;
import com.dravalin.xsgo.mvp.reps.user.UserStorage;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class TrackerProviderFactory implements Factory {

    @Override
    public Object createInstance(Scope scope) {
        EventModule.TrackerProvider provider = createTrackerProvider(scope);
        return provider;
    }

    public EventModule.TrackerProvider createTrackerProvider(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        UserStorage param0 = targetScope.getInstance(UserStorage.class);
        // The two trackers are requested as concrete classes rather than through an interface, so
        // each lookup must resolve to that exact type.
        CrashlyticsTracker param1 = targetScope.getInstance(CrashlyticsTracker.class);
        GoogleAnalyticsTracker param2 = targetScope.getInstance(GoogleAnalyticsTracker.class);
        EventModule.TrackerProvider result = new EventModule.TrackerProvider(param0, param1, param2);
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
