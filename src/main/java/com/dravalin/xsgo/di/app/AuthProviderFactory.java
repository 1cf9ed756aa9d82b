package com.dravalin.xsgo.di.app;

import com.dravalin.share.api.auth.AuthApi;
import com.dravalin.share.api.tracking.EventTracker;
import com.dravalin.xsgo.api.net.NetApi;
import com.dravalin.xsgo.mvp.reps.user.UserStorage;

import java.util.Map;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthProviderFactory implements Factory {
  @Override
  public Object c(Scope scope) {
    return createAuthProvider(scope);
  }

  public AuthModule.AuthProvider createAuthProvider(Scope scope) {
    scope = b(scope);
    // Map is requested by its raw class, so whatever binding exists for Map.class is used. Its key
    // and value types play no part in the lookup.
    Map map = scope.b(Map.class);
    NetApi netApi = scope.b(NetApi.class);
    UserStorage userStorage = scope.b(UserStorage.class);
    AuthApi authApi = scope.b(AuthApi.class);
    EventTracker eventTracker = scope.b(EventTracker.class);
    return new AuthModule.AuthProvider(map, netApi, userStorage, authApi, eventTracker);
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
