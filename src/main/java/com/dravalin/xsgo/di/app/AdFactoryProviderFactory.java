package com.dravalin.xsgo.di.app;

import com.dravalin.share.api.ErrorParser;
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
  public Object c(Scope scope) {
    return createAdFactoryProvider(scope);
  }

  public AdModule.AdFactoryProvider createAdFactoryProvider(Scope scope) {
    scope = b(scope);
    // The "ow" and "quest" names select two separate factory and loader pairs of the same types.
    // The constructor takes the ow pair first, then the quest pair. Swapping these arguments would
    // still compile but would mix up the two pairs.
    AdShareFactory adShareFactory = scope.a(AdShareFactory.class, "ow");
    AdShareLoader adShareLoader = scope.a(AdShareLoader.class, "ow");
    AdShareFactory adShareFactory2 = scope.a(AdShareFactory.class, "quest");
    AdShareLoader adShareLoader2 = scope.a(AdShareLoader.class, "quest");
    UserStorage userStorage = scope.b(UserStorage.class);
    NetApi netApi = scope.b(NetApi.class);
    EventTracker eventTracker = scope.b(EventTracker.class);
    ErrorParser errorParser = scope.b(ErrorParser.class);
    Dialogs dialogs = scope.b(Dialogs.class);
    AppConfiguration appConfiguration = scope.b(AppConfiguration.class);
    return new AdModule.AdFactoryProvider(adShareFactory, adShareLoader, adShareFactory2, adShareLoader2, userStorage, netApi, eventTracker, errorParser, dialogs, appConfiguration);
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
