package com.dravalin.xsgo.di;

import com.dravalin.share.api.tracking.EventTracker;
import com.dravalin.xsgo.config.AppConfiguration;
import com.dravalin.xsgo.mvp.main.MainActivity;
import com.dravalin.xsgo.mvp.utils.Dialogs;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds MainNavigatorProvider from the caller's scope, since b returns it unchanged. That scope
 * must be able to supply a MainActivity as well as the configuration, tracker and dialogs.
 */
public final class MainNavigatorProviderFactory implements Factory {
  @Override
  public Object c(Scope scope) {
    return createMainNavigatorProvider(scope);
  }

  public MainNavigatorProvider createMainNavigatorProvider(
      Scope scope) {
    scope = b(scope);
    MainActivity mainActivity = scope.b(MainActivity.class);
    AppConfiguration appConfiguration = scope.b(AppConfiguration.class);
    EventTracker eventTracker = scope.b(EventTracker.class);
    Dialogs dialogs = scope.b(Dialogs.class);
    return new MainNavigatorProvider(mainActivity, appConfiguration, eventTracker, dialogs);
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
