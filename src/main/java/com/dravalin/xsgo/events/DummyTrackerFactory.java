/*
 * Creates a DummyTracker with its no-argument constructor. createInstance delegates to
 * createDummyTracker, and a new instance is returned on every call.
 */
package com.dravalin.xsgo.events;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class DummyTrackerFactory implements Factory {

    @Override
    public Object createInstance(Scope scope) {
        DummyTracker provider = createDummyTracker(scope);
        return provider;
    }

    public DummyTracker createDummyTracker(Scope scope) {
        // The scope argument is never read, since the tracker needs no dependencies.
        DummyTracker result = new DummyTracker();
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
