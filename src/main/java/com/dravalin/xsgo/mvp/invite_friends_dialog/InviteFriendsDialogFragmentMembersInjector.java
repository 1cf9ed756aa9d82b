/*
 * The factory runs this on every new fragment, and inject overwrites the presenter field with
 * whatever the given scope resolves for InviteFriendsDialogPresenter.
 */
package com.dravalin.xsgo.mvp.invite_friends_dialog;

import com.dravalin.xsgo.mvp.base.BaseDialogFragmentMembersInjector;

/**
 * Fills InviteFriendsDialogFragment fields, starting with the ones it inherits from
 * BaseDialogFragment.
 */
public final class InviteFriendsDialogFragmentMembersInjector implements toothpick.MemberInjector<InviteFriendsDialogFragment> {
  private toothpick.MemberInjector baseInjector = new BaseDialogFragmentMembersInjector();

  @Override
  @SuppressWarnings("unchecked")
  public void inject(InviteFriendsDialogFragment target, toothpick.Scope scope$$) {
    // Both steps use the one scope passed in, so the inherited fields and the presenter share its
    // bindings.
    baseInjector.inject(target, scope$$);
    target.presenter = scope$$.getInstance(InviteFriendsDialogPresenter.class);
  }
}
