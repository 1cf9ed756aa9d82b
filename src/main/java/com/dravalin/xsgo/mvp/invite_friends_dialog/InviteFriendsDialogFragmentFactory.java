/*
 * Toothpick calls createInstance with the requesting scope, and getTargetScope returns that scope
 * unchanged, so the fragment's fields resolve from the caller's bindings. Both flags report false,
 * so no scope annotation and no per-scope singleton applies to the fragment.
 */
package com.dravalin.xsgo.mvp.invite_friends_dialog;

/**
 * Builds InviteFriendsDialogFragment with its no-argument constructor, then fills its injected
 * fields.
 */
public final class InviteFriendsDialogFragmentFactory implements toothpick.Factory<InviteFriendsDialogFragment> {
  private toothpick.MemberInjector<InviteFriendsDialogFragment> memberInjector = new InviteFriendsDialogFragmentMembersInjector();

  @Override
  public InviteFriendsDialogFragment createInstance(toothpick.Scope scope$$) {
    toothpick.Scope targetScope$$ = getTargetScope(scope$$);
    InviteFriendsDialogFragment fragment = new InviteFriendsDialogFragment();
    // Injection comes after construction, so the fragment's constructor cannot rely on these
    // fields.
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
