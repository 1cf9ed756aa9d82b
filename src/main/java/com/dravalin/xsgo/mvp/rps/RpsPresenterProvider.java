package com.dravalin.xsgo.mvp.rps;

import com.dravalin.xsgo.helpers.TimeProvider;
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator;
import com.dravalin.xsgo.mvp.reps.rps.RpsRepo;
import com.dravalin.xsgo.mvp.reps.user.UserRepo;

@SuppressWarnings({ "unused", "unchecked" })
public final class RpsPresenterProvider implements toothpick.a_2 {

  @Override
  public Object c(toothpick.f scope) {
      return createPresenter(scope);
  }

  // All four dependencies are resolved from b's result rather than from the scope passed in.
  public RpsPresenter createPresenter(toothpick.f scope) {
    toothpick.f targetScope = b(scope);
    RpsRepo rpsRepo = targetScope.b(RpsRepo.class);
    TimeProvider timeProvider = targetScope.b(TimeProvider.class);
    ScreenNavigator screenNavigator = targetScope.b(ScreenNavigator.class);
    UserRepo userRepo = targetScope.b(UserRepo.class);
    RpsPresenter rpsPresenter = new RpsPresenter(rpsRepo, timeProvider, screenNavigator, userRepo);
    return rpsPresenter;
  }

  @Override
  public toothpick.f b(toothpick.f scope) {
      // Unlike the fragment and store providers, this resolves against the
      // PresenterScope-annotated scope. This is also the only shown provider whose a() returns
      // true.
      return scope.a(PresenterScope.class);
  }

  @Override
  public boolean a() {
      return true;
  }

  @Override
  public boolean b() {
      return false;
  }
}
