/*
 * Builds an RpsPresenter for Toothpick. It resolves the presenter's four dependencies (the rps and
 * user repositories, the time provider and the screen navigator) from the nearest scope tied to
 * PresenterScope. It then passes them to the constructor in that order.
 */
package com.dravalin.xsgo.mvp.rps;

import com.dravalin.xsgo.helpers.TimeProvider;
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator;
import com.dravalin.xsgo.mvp.reps.rps.RpsRepo;
import com.dravalin.xsgo.mvp.reps.user.UserRepo;

@SuppressWarnings({ "unused", "unchecked" })
public final class RpsPresenterProvider implements toothpick.Factory {

  @Override
  public Object createInstance(toothpick.Scope scope) {
      return createPresenter(scope);
  }

  public RpsPresenter createPresenter(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    RpsRepo rpsRepo = targetScope.getInstance(RpsRepo.class);
    TimeProvider timeProvider = targetScope.getInstance(TimeProvider.class);
    ScreenNavigator screenNavigator = targetScope.getInstance(ScreenNavigator.class);
    UserRepo userRepo = targetScope.getInstance(UserRepo.class);
    RpsPresenter rpsPresenter = new RpsPresenter(rpsRepo, timeProvider, screenNavigator, userRepo);
    return rpsPresenter;
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
      // Walks up from the requesting scope to the parent bound to PresenterScope, so every lookup
      // in createPresenter resolves there; hasScopeAnnotation returns true to match.
      return scope.getParentScope(PresenterScope.class);
  }

  @Override
  public boolean hasScopeAnnotation() {
      return true;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
      return false;
  }
}
