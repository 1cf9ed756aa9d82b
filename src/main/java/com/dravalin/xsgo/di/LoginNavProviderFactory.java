package com.dravalin.xsgo.di;

import android.support.v4.app.i;

import com.dravalin.share.api.tracking.EventTracker;
import com.dravalin.xsgo.mvp.utils.Dialogs;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds LoginNavProvider from the caller's scope, since b returns it unchanged. The three
 * dependencies are passed in the order the constructor declares them.
 */
public final class LoginNavProviderFactory implements Factory {
  @Override
  public Object c(Scope scope) {
    return createLoginNavProvider(scope);
  }

  public LoginNavProvider createLoginNavProvider(Scope scope) {
    scope = b(scope);
    i fragmentActivity = scope.b(i.class);
    EventTracker eventTracker = scope.b(EventTracker.class);
    Dialogs dialogs = scope.b(Dialogs.class);
    return new LoginNavProvider(fragmentActivity, eventTracker, dialogs);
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
