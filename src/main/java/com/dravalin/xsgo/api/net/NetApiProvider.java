package com.dravalin.xsgo.api.net;

import retrofit2.m;

import com.dravalin.share.api.auth.AuthApi;
import com.dravalin.xsgo.mvp.reps.user.UserStorage;
import toothpick.f;

public final class NetApiProvider implements toothpick.a_2 {

    @Override
    public Object c(f scope) {
        return createNetApi(scope);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public f b(f scope) {
        return scope;
    }

    /**
     * Builds NetApiImpl from three dependencies looked up in the scope. Since b returns its
     * argument unchanged, every lookup uses the caller's scope.
     */
    public NetApiImpl createNetApi(f scope) {
        scope = b(scope);
        m retrofit = scope.b(m.class);
        AuthApi authApi = scope.b(AuthApi.class);
        UserStorage userStorage = scope.b(UserStorage.class);
        return new NetApiImpl(retrofit, authApi, userStorage);
    }

}
