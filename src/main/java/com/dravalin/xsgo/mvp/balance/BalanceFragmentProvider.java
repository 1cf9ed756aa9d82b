/*
 * Toothpick factory that creates a BalanceFragment with its constructor and then runs the member
 * injector on it, so the returned fragment already has its dialogs and presenter set. It uses the
 * caller's scope and caches no fragment.
 */
package com.dravalin.xsgo.mvp.balance;

public final class BalanceFragmentProvider implements toothpick.Factory {
  private toothpick.MemberInjector<BalanceFragment> membersInjector;
  
  public BalanceFragmentProvider() {
    // One injector is built per provider and reused for every fragment that provider creates.
    membersInjector = (new BalanceFragmentMembersInjector());
  }
  
  @Override
  public Object createInstance(toothpick.Scope scope$$) {
    return createBalanceFragment(scope$$);
  }
  
  public BalanceFragment createBalanceFragment(toothpick.Scope scope$$) {
    toothpick.Scope targetScope$$ = getTargetScope(scope$$);
    BalanceFragment balanceFragment = new BalanceFragment();
    membersInjector.inject(balanceFragment, targetScope$$);
    return balanceFragment;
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
