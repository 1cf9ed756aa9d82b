/*
 * Sets a BaseDialogFragment's dialogs field to the Dialogs instance resolved from the given
 * Toothpick scope.
 */
package com.dravalin.xsgo.mvp.base;

import com.dravalin.xsgo.mvp.utils.Dialogs;

public final class BaseDialogFragmentMembersInjector implements toothpick.MemberInjector<BaseDialogFragment> {
  @Override
  public void inject(BaseDialogFragment target, toothpick.Scope scope$$) {
    target.dialogs = scope$$.getInstance(Dialogs.class);
  }
}
