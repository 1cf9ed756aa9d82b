package com.dravalin.xsgo.di.app;

import android.content.Context;

import com.dravalin.iab.billing.IabHelperFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class IabHelperFactoryProviderFactory implements Factory {
  @Override
  public Object c(Scope scope) {
    return createIabHelperFactoryProvider(scope);
  }

  /**
   * The Context comes from the ForApp name binding and IabHelperFactory is requested by class
   * alone. Both are looked up in the caller's scope, since b returns it unchanged.
   */
  public IabModule.IabHelperFactoryProvider createIabHelperFactoryProvider(Scope scope) {
    scope = b(scope);
    Context context = scope.a(Context.class, "com.dravalin.xsgo.di.scopes.ForApp");
    IabHelperFactory iabHelperFactory = scope.b(IabHelperFactory.class);
    return new IabModule.IabHelperFactoryProvider(context, iabHelperFactory);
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
