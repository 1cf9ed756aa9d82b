/*
 * Toothpick factory that builds a PlayPresenter. Because the presenter is bound to PlayScope,
 * creation first moves from the requesting scope to the PlayScope scope above it. All seven
 * constructor dependencies are then looked up in that scope and passed straight to the
 * constructor.
 */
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
    public boolean hasScopeAnnotation() {
        return true;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
    
    @Override
    public Scope getTargetScope(Scope scope) {
        // Moves up from the given scope to the one bound to PlayScope; all of the presenter's
        // dependencies are resolved there.
        return scope.getParentScope(PlayScope.class);
    }

    @Override
    public Object createInstance(Scope scope) {
        return createPresenter(scope);
    }
    
    /**
     * Each call constructs a new PlayPresenter; the arguments follow the order of the
     * PlayPresenter constructor's parameters, so adding a dependency means changing both places.
     */
    public PlayPresenter createPresenter(Scope parentScope) {
        Scope scope = getTargetScope(parentScope);
        PresenterContextInfo presenterContextInfo = scope.getInstance(PresenterContextInfo.class);
        CasesRepo casesRepo = scope.getInstance(CasesRepo.class);
        ScreenNavigator screenNavigator = scope.getInstance(ScreenNavigator.class);
        UserStorage userStorage = scope.getInstance(UserStorage.class);
        RemoteConfig remoteConfig = scope.getInstance(RemoteConfig.class);
        AppSettings appSettings = scope.getInstance(AppSettings.class);
        EventTracker eventTracker = scope.getInstance(EventTracker.class);
        return new PlayPresenter(presenterContextInfo, casesRepo, screenNavigator, userStorage, remoteConfig, appSettings, eventTracker);
    }

}
