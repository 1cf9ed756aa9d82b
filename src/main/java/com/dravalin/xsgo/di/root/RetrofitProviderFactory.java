package com.dravalin.xsgo.di.root;

import com.dravalin.share.api.auth.HeadersProvider;
import com.dravalin.xsgo.config.AppConfiguration;
import com.google.gson.f;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class RetrofitProviderFactory implements Factory {

    @Override
    public Object c(Scope scope) {
        NetModule.RetrofitProvider provider = createRetrofitProvider(scope);
        return provider;
    }

    public NetModule.RetrofitProvider createRetrofitProvider(Scope scope) {
        Scope targetScope = b(scope);
        AppConfiguration param0 = targetScope.b(AppConfiguration.class);
        HeadersProvider param1 = targetScope.b(HeadersProvider.class);
        f param2 = targetScope.b(f.class);
        // Order must match the constructor: configuration, then headers, then f.
        NetModule.RetrofitProvider result = new NetModule.RetrofitProvider(param0, param1, param2);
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
