/*
 * Fills a BalanceFragment's injected fields from a Toothpick scope. The shared base-fragment
 * fields go first through BaseFragmentMembersInjector, then its BalancePresenter is set.
 */
package com.dravalin.xsgo.mvp.balance;

import com.dravalin.xsgo.mvp.base.BaseFragmentMembersInjector;

public final class BalanceFragmentMembersInjector implements toothpick.MemberInjector<BalanceFragment> {
  private toothpick.MemberInjector baseInjector;
  
  public BalanceFragmentMembersInjector() {
    baseInjector = (new BaseFragmentMembersInjector());
  }
  
  @Override
  public void inject(BalanceFragment target, toothpick.Scope scope$$) {
    baseInjector.inject(target, scope$$);
    target.presenter = scope$$.getInstance(BalancePresenter.class);
  }
}
