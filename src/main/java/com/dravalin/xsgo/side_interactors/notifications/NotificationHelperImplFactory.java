/*
 * Builds NotificationHelperImpl by constructor injection. Its one dependency is a Context taken
 * from the caller's scope. The target scope is always that same scope, and both annotation checks
 * report false.
 */
package com.dravalin.xsgo.side_interactors.notifications;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for NotificationHelperImpl, built from the application Context.
 */
public final class NotificationHelperImplFactory implements Factory {

    @Override
    public Object createInstance(Scope scope) {
        return createNotificationHelperImpl(scope);
    }

    public NotificationHelperImpl createNotificationHelperImpl(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // The lookup is by type together with a qualifier name, so only a Context bound under that
        // name matches and an unnamed Context binding is not used.
        Context param0 = targetScope.getInstance(Context.class, "com.dravalin.xsgo.di.scopes.ForApp");
        return new NotificationHelperImpl(param0);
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
