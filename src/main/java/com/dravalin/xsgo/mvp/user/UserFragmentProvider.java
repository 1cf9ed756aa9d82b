/*
 * Toothpick factory that creates a UserFragment and runs UserFragmentMembersInjector on it before
 * returning it. getTargetScope returns its argument, so the fragment's fields come from the scope
 * that requested it. The factory reports neither a scope annotation nor a singleton annotation.
 */
package com.dravalin.xsgo.mvp.user;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class UserFragmentProvider implements Factory {
  private MemberInjector<UserFragment> membersInjector;

  public UserFragmentProvider() {
    membersInjector = new UserFragmentMembersInjector();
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

  public UserFragment createFragment(Scope scope) {
    scope = getTargetScope(scope);
    UserFragment fragment = new UserFragment();
    membersInjector.inject(fragment, scope);
    return fragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
