/*
 * Builds the referral-code dialog presenter from five dependencies looked up by type. The lookups
 * run in the nearest scope annotated with EnterReferralCodeScope. That means they see that scope
 * and its ancestors only, not bindings added to a child scope that asked.
 */
package com.dravalin.xsgo.mvp.enter_referral_code_dialog;

/**
 * Builds EnterReferralCodeDialogPresenter in the enclosing EnterReferralCodeScope, where the
 * presenter's scope annotation places it.
 */
public final class EnterReferralCodeDialogPresenterFactory implements toothpick.Factory<EnterReferralCodeDialogPresenter> {
  @Override
  public EnterReferralCodeDialogPresenter createInstance(toothpick.Scope scope$$) {
    toothpick.Scope targetScope$$ = getTargetScope(scope$$);
    // Lookups follow the constructor's parameter order.
    com.dravalin.xsgo.mvp.reps.user.UserStorage userStorage = targetScope$$.getInstance(com.dravalin.xsgo.mvp.reps.user.UserStorage.class);
    com.dravalin.xsgo.mvp.reps.referral.ReferralRepo referralRepo = targetScope$$.getInstance(com.dravalin.xsgo.mvp.reps.referral.ReferralRepo.class);
    com.dravalin.xsgo.helpers.ClipboardHelper clipboardHelper = targetScope$$.getInstance(com.dravalin.xsgo.helpers.ClipboardHelper.class);
    com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator screenNavigator = targetScope$$.getInstance(com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator.class);
    com.dravalin.share.api.tracking.EventTracker eventTracker = targetScope$$.getInstance(com.dravalin.share.api.tracking.EventTracker.class);
    return new EnterReferralCodeDialogPresenter(userStorage, referralRepo, clipboardHelper, screenNavigator, eventTracker);
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope$$) {
    // getParentScope searches from the requesting scope upward, so a request made from a scope
    // beneath EnterReferralCodeScope still lands there.
    return scope$$.getParentScope(EnterReferralCodeScope.class);
  }

  @Override
  public boolean hasScopeAnnotation() {
    // True tells Toothpick the presenter belongs to an annotated scope rather than to the
    // requesting one.
    return true;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
