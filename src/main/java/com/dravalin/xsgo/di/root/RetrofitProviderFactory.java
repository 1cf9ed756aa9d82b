/*
 * Creates a NetModule.RetrofitProvider from three dependencies found by type alone in the
 * requesting scope: the AppConfiguration, a HeadersProvider and a Gson instance. createInstance
 * delegates to createRetrofitProvider, and each call builds a fresh provider with nothing cached
 * here.
 */
package com.dravalin.xsgo.di.root;

import com.dravalin.share.api.auth.HeadersProvider;
import com.dravalin.xsgo.config.AppConfiguration;
import com.google.gson.Gson;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class RetrofitProviderFactory implements Factory {

    @Override
    public Object createInstance(Scope scope) {
        NetModule.RetrofitProvider provider = createRetrofitProvider(scope);
        return provider;
    }

    public NetModule.RetrofitProvider createRetrofitProvider(Scope scope) {
        // The lookups run in order before construction, so a failure in any of them propagates
        // uncaught and no provider is created.
        Scope targetScope = getTargetScope(scope);
        AppConfiguration param0 = targetScope.getInstance(AppConfiguration.class);
        HeadersProvider param1 = targetScope.getInstance(HeadersProvider.class);
        Gson param2 = targetScope.getInstance(Gson.class);
        // Order must match the constructor: configuration, then headers, then Gson.
        NetModule.RetrofitProvider result = new NetModule.RetrofitProvider(param0, param1, param2);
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
