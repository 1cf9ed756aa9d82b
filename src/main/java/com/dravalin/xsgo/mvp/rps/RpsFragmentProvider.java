/*
 * Builds an RpsFragment for Toothpick by calling its no-arg constructor and then running
 * RpsFragmentMembersInjector on it, so the fragment's fields are filled after construction rather
 * than through the constructor.
 */
package com.dravalin.xsgo.mvp.rps;

@SuppressWarnings({ "unchecked" })
public final class RpsFragmentProvider implements toothpick.Factory {
  private toothpick.MemberInjector<RpsFragment> membersInjector = new RpsFragmentMembersInjector();

  @Override
  public Object createInstance(toothpick.Scope scope) {
      return createFragment(scope);
  }

  public RpsFragment createFragment(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    RpsFragment rpsFragment = new RpsFragment();
    membersInjector.inject(rpsFragment, targetScope);
    return rpsFragment;
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
      // Returns the caller's scope unchanged, in line with hasScopeAnnotation being false; each
      // createFragment call makes a new fragment.
      return scope;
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
