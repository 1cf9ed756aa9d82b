/*
 * Fills an RpsFragment's injected fields from a Toothpick scope: the base fragment's fields first,
 * then the presenter and time provider, all taken from the same scope.
 */
package com.dravalin.xsgo.mvp.rps;

import com.dravalin.xsgo.helpers.TimeProvider;
import com.dravalin.xsgo.mvp.base.BaseFragmentMembersInjector;

@SuppressWarnings({
    "unchecked",
    "deprecation",
    "rawtypes"
})
public final class RpsFragmentMembersInjector implements toothpick.MemberInjector<RpsFragment> {
  private toothpick.MemberInjector baseMembersInjector = new BaseFragmentMembersInjector();

  @Override
  public void inject(RpsFragment target, toothpick.Scope scope) {
    // Base fields go in first, and the two subclass fields below are then read from the same scope
    // that was passed in.
    baseMembersInjector.inject(target, scope);
    target.presenter = scope.getInstance(RpsPresenter.class);
    target.timeHelper = scope.getInstance(TimeProvider.class);
  }
}
