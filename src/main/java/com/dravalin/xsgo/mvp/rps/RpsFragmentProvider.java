package com.dravalin.xsgo.mvp.rps;

@SuppressWarnings({ "unchecked" })
public final class RpsFragmentProvider implements toothpick.a_2 {
  private toothpick.e<RpsFragment> membersInjector = new RpsFragmentMembersInjector();

  @Override
  public Object c(toothpick.f scope) {
      return createFragment(scope);
  }

  // Builds the fragment with new and then fills its fields through RpsFragmentMembersInjector,
  // using b's result, which is the given scope unchanged.
  public RpsFragment createFragment(toothpick.f scope) {
    toothpick.f targetScope = b(scope);
    RpsFragment rpsFragment = new RpsFragment();
    membersInjector.a(rpsFragment, targetScope);
    return rpsFragment;
  }

  @Override
  public toothpick.f b(toothpick.f scope) {
      return scope;
  }

  @Override
  public boolean a() {
      return false;
  }

  @Override
  public boolean b() {
      return false;
  }
}
