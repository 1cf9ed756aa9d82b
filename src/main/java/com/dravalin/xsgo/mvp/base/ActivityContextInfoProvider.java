/*
 * Toothpick factory that wraps the BaseActivity bound in the requesting scope in a new
 * ActPresenterContextInfoProvider. It uses that scope directly and reports neither a scope
 * annotation nor a singleton flag, so each request yields a new wrapper.
 */
package com.dravalin.xsgo.mvp.base;

public final class ActivityContextInfoProvider implements toothpick.Factory {
  @Override
  public Object createInstance(toothpick.Scope scope$$) {
    return createActivityContextInfoProvider(scope$$);
  }
  
  public ActPresenterContextInfoProvider createActivityContextInfoProvider(toothpick.Scope scope$$) {
    toothpick.Scope targetScope$$ = getTargetScope(scope$$);
    BaseActivity activity = targetScope$$.getInstance(BaseActivity.class);
    return new ActPresenterContextInfoProvider(activity);
  }
  
  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope$$) {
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
