/*
 * Sets a BaseFragment's dialogs field from the given Toothpick scope; the Balance and Paginate
 * fragment injectors call it first for this shared field.
 */
package com.dravalin.xsgo.mvp.base;

import com.dravalin.xsgo.mvp.utils.Dialogs;

public final class BaseFragmentMembersInjector implements toothpick.MemberInjector<BaseFragment> {
  @Override
  public void inject(BaseFragment target, toothpick.Scope scope$$) {
    target.dialogs = scope$$.getInstance(Dialogs.class);
  }
}
