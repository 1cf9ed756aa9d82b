package com.dravalin.xsgo.di.app;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class GProviderFactory implements Factory {
  @Override
  public Object c(Scope scope) {
    return createGProvider(scope);
  }

  /**
   * Only the Context bound under the ForApp name is needed. b returns the scope as given, so the
   * lookup uses the caller's scope.
   */
  public AuthModule.GProvider createGProvider(Scope scope) {
    scope = b(scope);
    Context context = scope.a(Context.class, "com.dravalin.xsgo.di.scopes.ForApp");
    return new AuthModule.GProvider(context);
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
