package com.dravalin.xsgo.config;

import com.dravalin.share.api.tracking.EventTracker;

import toothpick.Factory;
import toothpick.Scope;

public final class RemoteConstantsProvider implements Factory {

    @Override
    public Object c(final Scope scope) {
        return createRemoteConstants(scope);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b() {
        return false;
    }

    public RemoteConstants createRemoteConstants(final Scope scope) {
        // b(scope) returns scope unchanged, so the EventTracker lookup runs on the requesting
        // scope. Unlike the Context lookup in AppSettingsProvider, no qualifier name is passed.
        final EventTracker eventTracker = b(scope).b(EventTracker.class);
        return new RemoteConstants(eventTracker);
    }

    // Instances are created in the scope they are requested from
    @Override
    public Scope b(final Scope scope) {
        return scope;
    }
}
