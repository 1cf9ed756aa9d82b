package com.dravalin.xsgo.mvp.play;

import com.dravalin.share.api.tracking.EventTracker;
import com.dravalin.xsgo.config.AppSettings;
import com.dravalin.xsgo.config.RemoteConfig;
import com.dravalin.xsgo.mvp.base.PresenterContextInfo;
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator;
import com.dravalin.xsgo.mvp.reps.cases.CasesRepo;
import com.dravalin.xsgo.mvp.reps.user.UserStorage;
import toothpick.Factory;
import toothpick.Scope;

public final class PlayPresenterProvider implements Factory {

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public boolean b() {
        return false;
    }
    
    @Override
    public Scope b(Scope scope) {
        return scope.a(PlayScope.class);
    }

    @Override
    public Object c(Scope scope) {
        return createPresenter(scope);
    }
    
    /**
     * Every dependency is resolved from the scope returned by b, not from parentScope directly.
     * Each call builds a new PlayPresenter.
     */
    public PlayPresenter createPresenter(Scope parentScope) {
        Scope scope = b(parentScope);
        PresenterContextInfo presenterContextInfo = scope.b(PresenterContextInfo.class);
        CasesRepo casesRepo = scope.b(CasesRepo.class);
        ScreenNavigator screenNavigator = scope.b(ScreenNavigator.class);
        UserStorage userStorage = scope.b(UserStorage.class);
        RemoteConfig remoteConfig = scope.b(RemoteConfig.class);
        AppSettings appSettings = scope.b(AppSettings.class);
        EventTracker eventTracker = scope.b(EventTracker.class);
        // Arguments must stay in the PlayPresenter constructor's order.
        return new PlayPresenter(presenterContextInfo, casesRepo, screenNavigator, userStorage, remoteConfig, appSettings, eventTracker);
    }

}
