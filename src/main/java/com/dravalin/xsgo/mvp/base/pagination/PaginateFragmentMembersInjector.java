/*
 * Injects a PaginateFragment in two steps. The BaseFragmentMembersInjector fills the inherited
 * dialogs field, then this injector sets errorParser from the same Toothpick scope.
 */
package com.dravalin.xsgo.mvp.base.pagination;

import com.dravalin.xsgo.mvp.base.BaseFragmentMembersInjector;

public final class PaginateFragmentMembersInjector implements toothpick.MemberInjector<PaginateFragment> {
  private toothpick.MemberInjector baseInjector;
  
  public PaginateFragmentMembersInjector() {
    baseInjector = (new BaseFragmentMembersInjector());
  }
  
  @Override
  public void inject(PaginateFragment target, toothpick.Scope scope$$) {
    baseInjector.inject(target, scope$$);
    target.errorParser = scope$$.getInstance(com.dravalin.xsgo.helpers.ErrorParser.class);
  }
}
