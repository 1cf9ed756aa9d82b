/*
 * Fills a new UserFragment's injected fields from a Toothpick scope. BaseFragmentMembersInjector
 * handles the inherited fields first, then the presenter and the error parser are resolved from
 * the same scope.
 */
package com.dravalin.xsgo.mvp.user;

import com.dravalin.xsgo.helpers.ErrorParser;
import com.dravalin.xsgo.mvp.base.BaseFragmentMembersInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class UserFragmentMembersInjector implements MemberInjector<UserFragment> {
  private MemberInjector baseInjector;

  public UserFragmentMembersInjector() {
    baseInjector = new BaseFragmentMembersInjector();
  }

  @Override
  public void inject(UserFragment target, Scope scope) {
    baseInjector.inject(target, scope);
    target.presenter = scope.getInstance(UserPresenter.class);
    target.errorParser = scope.getInstance(ErrorParser.class);
  }
}
