/*
 * Creates an AuthModule.AuthProvider from a Toothpick scope. It resolves a Map, NetApi,
 * UserStorage, ExtInfoProvider and EventTracker there and passes them on in that order. Each call
 * builds a fresh provider from the caller's scope.
 */
package com.dravalin.xsgo.di.app;

import com.dravalin.share.api.info.ExtInfoProvider;
import com.dravalin.share.api.tracking.EventTracker;
import com.dravalin.xsgo.api.net.NetApi;
import com.dravalin.xsgo.mvp.reps.user.UserStorage;

import java.util.Map;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthProviderFactory implements Factory {
  @Override
  public Object createInstance(Scope scope) {
    return createAuthProvider(scope);
  }

  public AuthModule.AuthProvider createAuthProvider(Scope scope) {
    scope = getTargetScope(scope);
    // The Map is requested by raw type with no name, so whatever plain Map binding the scope holds
    // is the one handed to the provider.
    Map map = scope.getInstance(Map.class);
    NetApi netApi = scope.getInstance(NetApi.class);
    UserStorage userStorage = scope.getInstance(UserStorage.class);
    ExtInfoProvider extInfo = scope.getInstance(ExtInfoProvider.class);
    EventTracker eventTracker = scope.getInstance(EventTracker.class);
    return new AuthModule.AuthProvider(map, netApi, userStorage, extInfo, eventTracker);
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
