/*
 * Builds a UserStorageImpl for Toothpick from a Context and a Gson resolved from the scope it is
 * called with. createInstance delegates to createUserStorage, and each call constructs a new
 * object.
 */
package com.dravalin.xsgo.mvp.reps.user;

import android.content.Context;

import com.google.gson.Gson;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for creating {@link UserStorageImpl} instances in Toothpick DI.
 */
public final class UserStorageFactory implements Factory {

    @Override
    public Object createInstance(Scope scope) {
        return createUserStorage(scope);
    }

    public UserStorageImpl createUserStorage(Scope scope) {
        Scope actual = getTargetScope(scope);

        Context context = actual.getInstance(Context.class, "com.dravalin.xsgo.di.scopes.ForApp");
        // Resolved without a name, so this gets the unnamed Gson binding rather than the one named
        // "push".
        Gson gson = actual.getInstance(Gson.class);

        UserStorageImpl userStorage = new UserStorageImpl(context, gson);
        return userStorage;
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
