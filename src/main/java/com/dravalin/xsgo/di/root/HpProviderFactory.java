/*
 * Creates a NetModule.HpProvider from the app-qualified Context and the UserStorage in the
 * requesting scope. createInstance delegates to createHpProvider, and a new provider is built on
 * every call.
 */
package com.dravalin.xsgo.di.root;

import android.content.Context;

import com.dravalin.xsgo.mvp.reps.user.UserStorage;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class HpProviderFactory implements Factory {

    @Override
    public Object createInstance(Scope scope) {
        NetModule.HpProvider provider = createHpProvider(scope);
        return provider;
    }

    public NetModule.HpProvider createHpProvider(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        Context param0 = targetScope.getInstance(Context.class, "com.dravalin.xsgo.di.scopes.ForApp");
        // UserStorage is resolved after the Context, so if the Context lookup fails nothing else
        // is requested. It is looked up by type alone, without a name.
        UserStorage param1 = targetScope.getInstance(UserStorage.class);
        NetModule.HpProvider result = new NetModule.HpProvider(param0, param1);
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
