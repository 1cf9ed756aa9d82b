/*
 * Constructs a MainNavigatorProvider from a Toothpick scope. MainActivity, AppConfiguration,
 * EventTracker and Dialogs are each looked up without a name and passed to the constructor in that
 * order. No instance is kept here, so every createInstance call yields a new provider.
 */
package com.dravalin.xsgo.di;

import com.dravalin.share.api.tracking.EventTracker;
import com.dravalin.xsgo.config.AppConfiguration;
import com.dravalin.xsgo.mvp.main.MainActivity;
import com.dravalin.xsgo.mvp.utils.Dialogs;

import toothpick.Factory;
import toothpick.Scope;

public final class MainNavigatorProviderFactory implements Factory {
  @Override
  public Object createInstance(Scope scope) {
    return createMainNavigatorProvider(scope);
  }

  public MainNavigatorProvider createMainNavigatorProvider(
      Scope scope) {
    scope = getTargetScope(scope);
    // Requested by its own class rather than a general activity type, so the scope needs a binding
    // for MainActivity itself.
    MainActivity mainActivity = scope.getInstance(MainActivity.class);
    AppConfiguration appConfiguration = scope.getInstance(AppConfiguration.class);
    EventTracker eventTracker = scope.getInstance(EventTracker.class);
    Dialogs dialogs = scope.getInstance(Dialogs.class);
    return new MainNavigatorProvider(mainActivity, appConfiguration, eventTracker, dialogs);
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
