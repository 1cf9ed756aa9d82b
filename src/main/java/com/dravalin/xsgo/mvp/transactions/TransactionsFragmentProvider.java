/*
 * Toothpick factory that builds a TransactionsFragment and injects its fields. createInstance
 * delegates to createFragment, which constructs the fragment and runs
 * TransactionsFragmentMembersInjector on it before returning it.
 */
package com.dravalin.xsgo.mvp.transactions;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class TransactionsFragmentProvider implements Factory {
  private MemberInjector<TransactionsFragment> membersInjector;

  public TransactionsFragmentProvider() {
    membersInjector = new TransactionsFragmentMembersInjector();
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public Object createInstance(Scope scope) {
    return createFragment(scope);
  }

  public TransactionsFragment createFragment(Scope scope) {
    // getTargetScope returns its argument unchanged, so injection uses whichever scope asked for
    // the fragment.
    scope = getTargetScope(scope);
    TransactionsFragment fragment = new TransactionsFragment();
    membersInjector.inject(fragment, scope);
    return fragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
