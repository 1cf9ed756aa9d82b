package com.dravalin.xsgo.di.root;

import android.content.Context;

import com.dravalin.share.api.tracking.EventTracker;
import com.dravalin.share.crypto.Encryptor;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ValidatorStorageProviderFactory implements Factory {

    @Override
    public Object c(Scope scope) {
        ValidatorStorageProvider provider = createValidatorStorageProvider(scope);
        return provider;
    }

    public ValidatorStorageProvider createValidatorStorageProvider(Scope scope) {
        Scope targetScope = b(scope);
        Context param0 = targetScope.a(Context.class, "com.dravalin.xsgo.di.scopes.ForApp");
        EventTracker param1 = targetScope.b(EventTracker.class);
        // The LogEncryptor qualifier picks this Encryptor. An unqualified request would ask for a
        // different key.
        Encryptor param2 = targetScope.a(Encryptor.class, "com.dravalin.xsgo.di.scopes.LogEncryptor");
        ValidatorStorageProvider result = new ValidatorStorageProvider(param0, param1, param2);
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
