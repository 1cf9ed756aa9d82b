package com.dravalin.xsgo;

import com.dravalin.share.api.tracking.EventTracker;
import com.dravalin.xsgo.config.RemoteConfig;
import com.dravalin.xsgo.helpers.CacheHelper;
import com.dravalin.xsgo.helpers.TimeProvider;
import com.dravalin.xsgo.mvp.reps.user.UserStorage;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * This class represents a members injector of the class {@link com.dravalin.xsgo.App App}.
 */
public final class AppMembersInjector implements MemberInjector<App> {


  /**
   * Injects the members of an instance of {@link App} from the given scope.
   *
   */
  @Override
  public void inject(App target, Scope scope) {
    // Fields are assigned directly, so none of them may be private. timeHelper takes the
    // TimeProvider value and constants takes the RemoteConfig value, despite their names.
    target.eventTracker = scope.getInstance(EventTracker.class);
    target.purchaseValidator = scope.getInstance(com.dravalin.share.iab.validation.PurchaseValidator2.class);
    target.userStorage = scope.getInstance(UserStorage.class);
    target.cacheHelper = scope.getInstance(CacheHelper.class);
    target.timeHelper = scope.getInstance(TimeProvider.class);
    target.constants = scope.getInstance(RemoteConfig.class);

  }


}
