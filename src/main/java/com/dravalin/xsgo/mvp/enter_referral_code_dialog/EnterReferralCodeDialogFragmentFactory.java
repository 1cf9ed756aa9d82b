/*
 * Lets Toothpick create the referral-code dialog: it constructs the dialog, then has the members
 * injector fill its fields before returning it.
 */
package com.dravalin.xsgo.mvp.enter_referral_code_dialog;

/**
 * Builds EnterReferralCodeDialogFragment with its no-argument constructor, then fills its
 * injected fields.
 */
public final class EnterReferralCodeDialogFragmentFactory implements toothpick.Factory<EnterReferralCodeDialogFragment> {
  /**
   * One injector per factory, reused for every fragment it creates.
   */
  private toothpick.MemberInjector<EnterReferralCodeDialogFragment> memberInjector = new EnterReferralCodeDialogFragmentMembersInjector();

  @Override
  public EnterReferralCodeDialogFragment createInstance(toothpick.Scope scope$$) {
    toothpick.Scope targetScope$$ = getTargetScope(scope$$);
    EnterReferralCodeDialogFragment fragment = new EnterReferralCodeDialogFragment();
    // Field lookups use the same scope the factory was asked from, because getTargetScope returns
    // it unchanged.
    memberInjector.inject(fragment, targetScope$$);
    return fragment;
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope$$) {
    return scope$$;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
