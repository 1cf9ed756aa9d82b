/*
 * Builds an IabModule.IabHelperFactoryProvider from a Toothpick scope. It pairs the Context bound
 * under the ForApp name with the scope's unnamed IabHelperFactory, and a new provider is built on
 * each call.
 */
package com.dravalin.xsgo.di.app;

import android.content.Context;

import com.dravalin.iab.billing.IabHelperFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class IabHelperFactoryProviderFactory implements Factory {
  @Override
  public Object createInstance(Scope scope) {
    return createIabHelperFactoryProvider(scope);
  }

  public IabModule.IabHelperFactoryProvider createIabHelperFactoryProvider(Scope scope) {
    scope = getTargetScope(scope);
    // Uses the app Context named ForApp, not an unnamed Context binding.
    Context context = scope.getInstance(Context.class, "com.dravalin.xsgo.di.scopes.ForApp");
    IabHelperFactory iabHelperFactory = scope.getInstance(IabHelperFactory.class);
    return new IabModule.IabHelperFactoryProvider(context, iabHelperFactory);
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
