/*
 * Builds an AppVerRepoProvider from a Toothpick scope. It takes the Context bound under the ForApp
 * name and the EventTracker, both from the caller's scope, because getTargetScope returns that
 * scope unchanged.
 */
package com.dravalin.xsgo.di;

import android.content.Context;

import com.dravalin.share.api.tracking.EventTracker;

import toothpick.Factory;
import toothpick.Scope;

public final class AppVerRepoProviderFactory implements Factory {
  @Override
  public Object createInstance(Scope scope) {
    return createAppVerRepoProvider(scope);
  }

  public AppVerRepoProvider createAppVerRepoProvider(Scope scope) {
    scope = getTargetScope(scope);
    Context context = scope.getInstance(Context.class, "com.dravalin.xsgo.di.scopes.ForApp");
    EventTracker eventTracker = scope.getInstance(EventTracker.class);
    return new AppVerRepoProvider(context, eventTracker);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Both flags are false, so this factory keeps no instance, and each createInstance call
   * constructs a new provider.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
