/*
 * Creates a ValidatorStorageProvider from three dependencies in the requesting scope: the
 * app-qualified Context, an EventTracker looked up by type, and an Encryptor selected by a second
 * qualifier name. createInstance delegates to createValidatorStorageProvider, and a fresh provider
 * is built per call.
 */
package com.dravalin.xsgo.di.root;

import android.content.Context;

import com.dravalin.share.api.tracking.EventTracker;
import com.dravalin.share.crypto.Encryptor;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ValidatorStorageProviderFactory implements Factory {

    @Override
    public Object createInstance(Scope scope) {
        ValidatorStorageProvider provider = createValidatorStorageProvider(scope);
        return provider;
    }

    public ValidatorStorageProvider createValidatorStorageProvider(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        Context param0 = targetScope.getInstance(Context.class, "com.dravalin.xsgo.di.scopes.ForApp");
        EventTracker param1 = targetScope.getInstance(EventTracker.class);
        // The name picks one Encryptor binding among possibly several, and a different name string
        // would pull another binding or none.
        Encryptor param2 = targetScope.getInstance(Encryptor.class, "com.dravalin.xsgo.di.scopes.LogEncryptor");
        ValidatorStorageProvider result = new ValidatorStorageProvider(param0, param1, param2);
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
