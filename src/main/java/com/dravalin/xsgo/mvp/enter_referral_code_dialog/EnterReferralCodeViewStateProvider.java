/*
 * Moxy asks this provider for a view state when it creates the matching presenter, and that
 * presenter's view commands then pass through the returned object.
 */
package com.dravalin.xsgo.mvp.enter_referral_code_dialog;

import com.arellomobile.mvp.ViewStateProvider;

/**
 * Returns a new EnterReferralCodeViewState on every call, so no two presenters share state.
 */
public class EnterReferralCodeViewStateProvider extends ViewStateProvider {
  @Override
  public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
    return new EnterReferralCodeViewState();
  }
}
