package com.dravalin.xsgo.di.root;

import android.content.Context;

import com.dravalin.xsgo.mvp.reps.user.UserStorage;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class HpProviderFactory implements Factory {

    @Override
    public Object c(Scope scope) {
        NetModule.HpProvider provider = createHpProvider(scope);
        return provider;
    }

    public NetModule.HpProvider createHpProvider(Scope scope) {
        // b returns its argument here, so both lookups run against the caller's scope.
        Scope targetScope = b(scope);
        Context param0 = targetScope.a(Context.class, "com.dravalin.xsgo.di.scopes.ForApp");
        UserStorage param1 = targetScope.b(UserStorage.class);
        NetModule.HpProvider result = new NetModule.HpProvider(param0, param1);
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
