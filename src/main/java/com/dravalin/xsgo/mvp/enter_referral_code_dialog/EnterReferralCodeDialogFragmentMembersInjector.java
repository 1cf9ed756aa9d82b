/*
 * EnterReferralCodeDialogFragmentFactory calls this right after construction, and every field is
 * filled from the single scope passed in.
 */
package com.dravalin.xsgo.mvp.enter_referral_code_dialog;

import com.dravalin.xsgo.mvp.base.BaseDialogFragmentMembersInjector;

/**
 * Fills EnterReferralCodeDialogFragment fields, starting with the ones it inherits from
 * BaseDialogFragment.
 */
public final class EnterReferralCodeDialogFragmentMembersInjector implements toothpick.MemberInjector<EnterReferralCodeDialogFragment> {
  private toothpick.MemberInjector baseInjector = new BaseDialogFragmentMembersInjector();

  @Override
  @SuppressWarnings("unchecked")
  public void inject(EnterReferralCodeDialogFragment target, toothpick.Scope scope$$) {
    // Base fields go in first, so anything BaseDialogFragment sets up is present before this
    // dialog's own error parser and presenter arrive.
    baseInjector.inject(target, scope$$);
    target.errorParser = scope$$.getInstance(com.dravalin.xsgo.helpers.ErrorParser.class);
    target.presenter = scope$$.getInstance(EnterReferralCodeDialogPresenter.class);
  }
}
