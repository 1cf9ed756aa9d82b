/*
 * Builds an AuthModule.GProvider from the Context that the given Toothpick scope binds under the
 * ForApp name; no instance is cached here.
 */
package com.dravalin.xsgo.di.app;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class GProviderFactory implements Factory {
  @Override
  public Object createInstance(Scope scope) {
    return createGProvider(scope);
  }

  public AuthModule.GProvider createGProvider(Scope scope) {
    scope = getTargetScope(scope);
    // The name string must match the binding's qualifier exactly, or the lookup will not find this
    // Context.
    Context context = scope.getInstance(Context.class, "com.dravalin.xsgo.di.scopes.ForApp");
    return new AuthModule.GProvider(context);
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
