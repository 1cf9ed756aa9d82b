/*
 * Toothpick factory that builds a RemoteConstants around an EventTracker. createInstance delegates
 * to createRemoteConstants; getTargetScope returns the scope unchanged and both annotation checks
 * return false, so the factory declares no scope binding and each call constructs a new
 * RemoteConstants.
 */
package com.dravalin.xsgo.config;

import com.dravalin.share.api.tracking.EventTracker;

import toothpick.Factory;
import toothpick.Scope;

public final class RemoteConstantsProvider implements Factory {

    @Override
    public Object createInstance(final Scope scope) {
        return createRemoteConstants(scope);
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    public RemoteConstants createRemoteConstants(final Scope scope) {
        // Unqualified lookup: the EventTracker must be bound without a name.
        final EventTracker eventTracker = getTargetScope(scope).getInstance(EventTracker.class);
        return new RemoteConstants(eventTracker);
    }

    // Instances are created in the scope they are requested from
    @Override
    public Scope getTargetScope(final Scope scope) {
        return scope;
    }
}
