/*
 * Toothpick factory for UserPresenter. It climbs from the requesting scope to the ancestor scope
 * bound to UserScope and resolves the ten constructor dependencies there: the repositories and
 * storage, navigation, the quest callback, tracking, settings, configuration and the ad registry.
 * All of them are therefore looked up in that ancestor's bindings even when a child scope makes
 * the request.
 */
package com.dravalin.xsgo.mvp.user;

import com.dravalin.share.api.tracking.EventTracker;
import com.dravalin.share.api.auth.AuthRepository;
import com.dravalin.xsgo.ads.AdapterRegistry;
import com.dravalin.xsgo.config.AppConfiguration;
import com.dravalin.xsgo.config.AppSettings;
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator;
import com.dravalin.xsgo.mvp.reps.quests.QuestsRepo;
import com.dravalin.xsgo.mvp.reps.user.UserRepo;
import com.dravalin.xsgo.mvp.reps.user.UserStorage;

import toothpick.Factory;
import toothpick.Scope;

public final class UserPresenterProvider implements Factory {
  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public Object createInstance(Scope scope) {
    return createPresenter(scope);
  }

  public UserPresenter createPresenter(Scope scope) {
    // Reassigning scope first makes every getInstance call below run against the UserScope
    // ancestor instead of the caller's scope.
    scope = getTargetScope(scope);
    UserRepo userRepo0 = scope.getInstance(UserRepo.class);
    UserStorage userStorage1 = scope.getInstance(UserStorage.class);
    AuthRepository authRepository2 = scope.getInstance(AuthRepository.class);
    ScreenNavigator screenNavigator3 = scope.getInstance(ScreenNavigator.class);
    QuestsRepo questsRepo4 = scope.getInstance(QuestsRepo.class);
    QuestCallback callback5 = scope.getInstance(QuestCallback.class);
    EventTracker eventTracker6 = scope.getInstance(EventTracker.class);
    AppSettings appSettings7 = scope.getInstance(AppSettings.class);
    AppConfiguration appConfig8 = scope.getInstance(AppConfiguration.class);
    AdapterRegistry adapterRegistry9 = scope.getInstance(AdapterRegistry.class);
    // The argument list follows the constructor's parameter order, so any change to the
    // constructor signature needs a matching change here.
    UserPresenter presenter = new UserPresenter(userRepo0, userStorage1, authRepository2, screenNavigator3, questsRepo4, callback5, eventTracker6, appSettings7, appConfig8, adapterRegistry9);
    return presenter;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getParentScope(UserScope.class);
  }
}
