/*
 * A Toothpick factory that builds a NetApiImpl from the Retrofit, AuthApi and UserStorage
 * instances it looks up in the scope it is given.
 */
package com.dravalin.xsgo.api.net;

import retrofit2.Retrofit;

import com.dravalin.share.api.auth.AuthApi;
import com.dravalin.xsgo.mvp.reps.user.UserStorage;
import toothpick.Scope;

public final class NetApiProvider implements toothpick.Factory {

    @Override
    public Object createInstance(Scope scope) {
        return createNetApi(scope);
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * getTargetScope returns its argument unchanged, so all three dependencies must resolve from
     * the caller's scope. Each call constructs a new NetApiImpl.
     */
    public NetApiImpl createNetApi(Scope scope) {
        scope = getTargetScope(scope);
        Retrofit retrofit = scope.getInstance(Retrofit.class);
        AuthApi authApi = scope.getInstance(AuthApi.class);
        UserStorage userStorage = scope.getInstance(UserStorage.class);
        return new NetApiImpl(retrofit, authApi, userStorage);
    }

}
