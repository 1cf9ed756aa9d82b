/*
 * Used wherever FragPresenterContextInfoProvider is injected. Each call to createInstance makes a
 * new provider, as neither the scope flag nor the singleton flag is set.
 */
package com.dravalin.xsgo.mvp.base;

import android.support.v4.app.Fragment;

/**
 * Creates FragPresenterContextInfoProvider from the support Fragment bound in the requesting
 * scope.
 */
public final class FragPresenterContextInfoProviderFactory implements toothpick.Factory {
  @Override
  public Object createInstance(toothpick.Scope scope$$) {
    return createFragPresenterContextInfoProvider(scope$$);
  }
  
  public FragPresenterContextInfoProvider createFragPresenterContextInfoProvider(toothpick.Scope scope$$) {
    toothpick.Scope targetScope$$ = getTargetScope(scope$$);
    // The lookup key is android.support.v4.app.Fragment, so the fragment must be bound under
    // exactly that class.
    Fragment fragment = targetScope$$.getInstance(Fragment.class);
    return new FragPresenterContextInfoProvider(fragment);
  }
  
  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope$$) {
    // The requesting scope itself is the target, so a fragment's child scope with its own Fragment
    // binding gets that fragment rather than one from a parent.
    return scope$$;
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
