/*
 * Assembles an AdModule.AdFactoryProvider from ten dependencies in a Toothpick scope. Two pairs of
 * AdShareFactory and AdShareLoader are told apart by the names "ow" and "quest", and the other six
 * are looked up by type alone. The caller's scope is used directly, and each call builds a new
 * provider.
 */
package com.dravalin.xsgo.di.app;

import com.dravalin.share.api.LoggerFactory;
import com.dravalin.share.api.tracking.EventTracker;
import com.dravalin.xsgo.api.net.NetApi;
import com.dravalin.xsgo.config.AppConfiguration;
import com.dravalin.xsgo.mvp.reps.user.UserStorage;
import com.dravalin.xsgo.mvp.utils.Dialogs;
import com.castor_digital.ad_share.factory.AdShareFactory;
import com.castor_digital.ad_share.loader.AdShareLoader;

import toothpick.Factory;
import toothpick.Scope;

public final class AdFactoryProviderFactory implements Factory {
  @Override
  public Object createInstance(Scope scope) {
    return createAdFactoryProvider(scope);
  }

  public AdModule.AdFactoryProvider createAdFactoryProvider(Scope scope) {
    scope = getTargetScope(scope);
    // The types are the same and only the name differs, so swapping "ow" and "quest" here would
    // give each ad source the other's factory and loader without any error.
    AdShareFactory owFactory = scope.getInstance(AdShareFactory.class, "ow");
    AdShareLoader owLoader = scope.getInstance(AdShareLoader.class, "ow");
    AdShareFactory questFactory = scope.getInstance(AdShareFactory.class, "quest");
    AdShareLoader questLoader = scope.getInstance(AdShareLoader.class, "quest");
    // These six lookups carry no name, so each one resolves through the scope's plain binding for
    // its type.
    UserStorage userStorage = scope.getInstance(UserStorage.class);
    NetApi netApi = scope.getInstance(NetApi.class);
    EventTracker eventTracker = scope.getInstance(EventTracker.class);
    LoggerFactory loggerFactory = scope.getInstance(LoggerFactory.class);
    Dialogs dialogs = scope.getInstance(Dialogs.class);
    AppConfiguration appConfiguration = scope.getInstance(AppConfiguration.class);
    return new AdModule.AdFactoryProvider(owFactory, owLoader, questFactory, questLoader, userStorage, netApi, eventTracker, loggerFactory, dialogs, appConfiguration);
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
