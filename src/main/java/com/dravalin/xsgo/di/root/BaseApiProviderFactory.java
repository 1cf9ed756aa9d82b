package com.dravalin.xsgo.di.root;

import android.content.Context;

import retrofit2.m;
import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class BaseApiProviderFactory implements Factory {

    @Override
    public Object c(Scope scope) {
        NetModule.BaseApiProvider provider = createBaseApiProvider(scope);
        return provider;
    }

    public NetModule.BaseApiProvider createBaseApiProvider(Scope scope) {
        Scope targetScope = b(scope);
        Context param0 = targetScope.a(Context.class, "com.dravalin.xsgo.di.scopes.ForApp");
        // Only the Context uses a qualifier; m is requested without one.
        m param1 = targetScope.b(m.class);
        NetModule.BaseApiProvider result = new NetModule.BaseApiProvider(param0, param1);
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
