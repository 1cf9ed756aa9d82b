/*
 * Fills a newly built TransactionsFragment's injected fields from a Toothpick scope. The
 * pagination base injector fills the inherited fields first, then the fragment's own presenter is
 * looked up in the same scope.
 */
package com.dravalin.xsgo.mvp.transactions;

import com.dravalin.xsgo.mvp.base.pagination.PaginateFragmentMembersInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class TransactionsFragmentMembersInjector implements MemberInjector<TransactionsFragment> {
  private MemberInjector baseInjector;

  public TransactionsFragmentMembersInjector() {
    baseInjector = new PaginateFragmentMembersInjector();
  }

  @Override
  public void inject(TransactionsFragment target, Scope scope) {
    baseInjector.inject(target, scope);
    target.presenter = scope.getInstance(TransactionsPresenter.class);
  }
}
