package com.dravalin.xsgo.events;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class DummyTrackerFactory implements Factory {

    @Override
    public Object c(Scope scope) {
        DummyTracker provider = createDummyTracker(scope);
        return provider;
    }

    public DummyTracker createDummyTracker(Scope scope) {
        // Each call returns a fresh instance.
        DummyTracker result = new DummyTracker();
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
