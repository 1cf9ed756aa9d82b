package com.dravalin.xsgo.mvp.rps;

import com.dravalin.xsgo.helpers.TimeProvider;
import com.dravalin.xsgo.mvp.base.BaseFragmentMembersInjector;

@SuppressWarnings({
    "unchecked",
    "deprecation",
    "rawtypes"
})
public final class RpsFragmentMembersInjector implements toothpick.e<RpsFragment> {
  private toothpick.e baseMembersInjector = new BaseFragmentMembersInjector();

  @Override
  public void a(RpsFragment target, toothpick.f scope) {
    // The base injector runs first, so base-class fields are set before presenter and timeHelper
    // are assigned.
    baseMembersInjector.a(target, scope);
    target.presenter = scope.b(RpsPresenter.class);
    target.timeHelper = scope.b(TimeProvider.class);
  }
}
