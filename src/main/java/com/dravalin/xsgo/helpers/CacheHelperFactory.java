package com.dravalin.xsgo.helpers;

import com.dravalin.xsgo.db.AppDb;
import com.dravalin.xsgo.mvp.reps.user.UserStorage;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class CacheHelperFactory implements Factory {

    @Override
    public Object c(Scope scope) {
        CacheHelper provider = createCacheHelper(scope);
        return provider;
    }

    public CacheHelper createCacheHelper(Scope scope) {
        Scope targetScope = b(scope);
        UserStorage param0 = targetScope.b(UserStorage.class);
        AppDb param1 = targetScope.b(AppDb.class);
        // Storage comes before the database in the constructor call.
        CacheHelper result = new CacheHelper(param0, param1);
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
