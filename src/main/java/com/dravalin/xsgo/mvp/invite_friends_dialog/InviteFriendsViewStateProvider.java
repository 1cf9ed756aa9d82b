/*
 * Moxy asks this provider for a view state when it builds the matching presenter, whose view
 * commands then pass through the result.
 */
package com.dravalin.xsgo.mvp.invite_friends_dialog;

import com.arellomobile.mvp.ViewStateProvider;

/**
 * Returns a new InviteFriendsViewState on every call, so no two presenters share state.
 */
public class InviteFriendsViewStateProvider extends ViewStateProvider {
  @Override
  public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
    return new InviteFriendsViewState();
  }
}
