/*
 * Builds a NetModule.BaseApiProvider by resolving a qualified Context and a Retrofit from the
 * requesting scope and passing both to its constructor. createInstance only delegates to
 * createBaseApiProvider, and no state is kept between calls.
 */
package com.dravalin.xsgo.di.root;

import android.content.Context;

import retrofit2.Retrofit;
import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class BaseApiProviderFactory implements Factory {

    @Override
    public Object createInstance(Scope scope) {
        NetModule.BaseApiProvider provider = createBaseApiProvider(scope);
        return provider;
    }

    public NetModule.BaseApiProvider createBaseApiProvider(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // The name string must match the qualifier the Context was bound with exactly, or the
        // lookup targets a different binding.
        Context param0 = targetScope.getInstance(Context.class, "com.dravalin.xsgo.di.scopes.ForApp");
        // Only the Context uses a qualifier; Retrofit is requested without one.
        Retrofit param1 = targetScope.getInstance(Retrofit.class);
        NetModule.BaseApiProvider result = new NetModule.BaseApiProvider(param0, param1);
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
