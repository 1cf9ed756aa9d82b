package com.dravalin.xsgo.helpers;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ExtInfoProviderImplFactory implements Factory {

    @Override
    public Object c(Scope scope) {
        ExtInfoProviderImpl provider = createExtInfoProviderImpl(scope);
        return provider;
    }

    public ExtInfoProviderImpl createExtInfoProviderImpl(Scope scope) {
        Scope targetScope = b(scope);
        Context param0 = targetScope.a(Context.class, "com.dravalin.xsgo.di.scopes.ForApp");
        ExtInfoProviderImpl result = new ExtInfoProviderImpl(param0);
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
