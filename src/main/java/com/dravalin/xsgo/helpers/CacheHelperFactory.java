/*
 * Creates a CacheHelper from the UserStorage and AppDb resolved by type in the requesting scope.
 * createInstance delegates to createCacheHelper and returns the new helper.
 */
package com.dravalin.xsgo.helpers;

import com.dravalin.xsgo.db.AppDb;
import com.dravalin.xsgo.mvp.reps.user.UserStorage;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class CacheHelperFactory implements Factory {

    @Override
    public Object createInstance(Scope scope) {
        CacheHelper provider = createCacheHelper(scope);
        return provider;
    }

    public CacheHelper createCacheHelper(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        UserStorage param0 = targetScope.getInstance(UserStorage.class);
        AppDb param1 = targetScope.getInstance(AppDb.class);
        // UserStorage is requested before AppDb, so a failure resolving storage stops before the
        // database lookup.
        CacheHelper result = new CacheHelper(param0, param1);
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
