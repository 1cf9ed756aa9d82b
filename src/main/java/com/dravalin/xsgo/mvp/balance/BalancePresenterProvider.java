/*
 * Toothpick factory that builds a BalancePresenter from a UserRepo and a ScreenNavigator. Unlike
 * the other factories here, it reports a scope annotation and resolves its dependencies in the
 * scope tied to BalanceScope.
 */
package com.dravalin.xsgo.mvp.balance;

public final class BalancePresenterProvider implements toothpick.Factory {
  @Override
  public Object createInstance(toothpick.Scope scope$$) {
    return createBalancePresenter(scope$$);
  }
  
  public BalancePresenter createBalancePresenter(toothpick.Scope scope$$) {
    toothpick.Scope targetScope$$ = getTargetScope(scope$$);
    com.dravalin.xsgo.mvp.reps.user.UserRepo userRepo = targetScope$$.getInstance(com.dravalin.xsgo.mvp.reps.user.UserRepo.class);
    com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator screenNavigator = targetScope$$.getInstance(com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator.class);
    return new BalancePresenter(userRepo, screenNavigator);
  }
  
  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope$$) {
    // Dependencies come from the BalanceScope scope found from the caller, not from the caller's
    // scope itself.
    return scope$$.getParentScope(BalanceScope.class);
  }
  
  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }
  
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
