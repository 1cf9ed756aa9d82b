/*
 * Creates a ClipboardHelper from the app-qualified Context in the requesting scope. createInstance
 * delegates to createClipboardHelper, and each call yields a new helper.
 */
package com.dravalin.xsgo.helpers;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ClipboardHelperFactory implements Factory {

    @Override
    public Object createInstance(Scope scope) {
        ClipboardHelper provider = createClipboardHelper(scope);
        return provider;
    }

    public ClipboardHelper createClipboardHelper(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // The Context comes from the binding named by the qualifier string, not from an unnamed
        // Context binding.
        Context param0 = targetScope.getInstance(Context.class, "com.dravalin.xsgo.di.scopes.ForApp");
        ClipboardHelper result = new ClipboardHelper(param0);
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
