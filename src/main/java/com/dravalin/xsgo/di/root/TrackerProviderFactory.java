package com.dravalin.xsgo.di.root;

import com.dravalin.xsgo.events.CrashlyticsTracker;
import com.dravalin.xsgo.events.GoogleAnalyticsTracker;
import com.dravalin.xsgo.mvp.reps.user.UserStorage;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class TrackerProviderFactory implements Factory {

    @Override
    public Object c(Scope scope) {
        EventModule.TrackerProvider provider = createTrackerProvider(scope);
        return provider;
    }

    public EventModule.TrackerProvider createTrackerProvider(Scope scope) {
        Scope targetScope = b(scope);
        UserStorage param0 = targetScope.b(UserStorage.class);
        CrashlyticsTracker param1 = targetScope.b(CrashlyticsTracker.class);
        GoogleAnalyticsTracker param2 = targetScope.b(GoogleAnalyticsTracker.class);
        // Arguments follow constructor order: storage, then the Crashlytics tracker, then the
        // Google Analytics tracker.
        EventModule.TrackerProvider result = new EventModule.TrackerProvider(param0, param1, param2);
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
