/*
 * Toothpick factory for MainPresenter. providePresenter moves up to the enclosing MainScope and
 * fetches eleven dependencies from it. These are the navigator, user storage, app version repo,
 * Cicerone navigator holder, network API, error parser, presenter context info, quests repo, event
 * tracker, top repository and remote config. It passes them to the constructor in that order.
 * hasScopeAnnotation returns true, so the presenter belongs to MainScope. Singleton-in-scope is
 * false, so every call builds a new presenter.
 */
package com.dravalin.xsgo.mvp.main;

import com.dravalin.share.api.tracking.EventTracker;
import com.dravalin.share.api.appinfo.AppVerRepo;
import com.dravalin.xsgo.api.net.NetApi;
import com.dravalin.xsgo.config.RemoteConfig;
import com.dravalin.xsgo.helpers.ErrorParser;
import com.dravalin.xsgo.mvp.base.PresenterContextInfo;
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator;
import com.dravalin.xsgo.mvp.reps.quests.QuestsRepo;
import com.dravalin.xsgo.mvp.reps.top.TopRepository;
import com.dravalin.xsgo.mvp.reps.user.UserStorage;

import toothpick.Factory;
import toothpick.Scope;

public final class MainPresenterFactory implements Factory {


    @Override
    public Object createInstance(Scope scope) {
            return providePresenter(scope);
        }

    public MainPresenter providePresenter(Scope scope){
        // All lookups use the MainScope ancestor, so bindings made only in a narrower child scope
        // are not visible here.
        Scope targetScope = getTargetScope(scope);

        ScreenNavigator screenNavigator = targetScope.getInstance(ScreenNavigator.class);
        UserStorage userStorage = targetScope.getInstance(UserStorage.class);
        AppVerRepo appVerRepo = targetScope.getInstance(AppVerRepo.class);
        // The navigator holder comes from the same scope as the navigator the activity injects.
        // The presenter receives the holder, not the navigator itself.
        ru.terrakok.cicerone.NavigatorHolder navigatorHolder = targetScope.getInstance(ru.terrakok.cicerone.NavigatorHolder.class);
        NetApi netApi = targetScope.getInstance(NetApi.class);
        ErrorParser errorParser = targetScope.getInstance(ErrorParser.class);
        PresenterContextInfo presenterContextInfo = targetScope.getInstance(PresenterContextInfo.class);
        QuestsRepo quests = targetScope.getInstance(QuestsRepo.class);
        EventTracker tracker = targetScope.getInstance(EventTracker.class);
        TopRepository topRepo = targetScope.getInstance(TopRepository.class);
        RemoteConfig config = targetScope.getInstance(RemoteConfig.class);
        // The constructor takes these eleven values positionally. Adding or reordering a
        // dependency means changing both this call and the lookups above it.
        MainPresenter presenter = new MainPresenter(screenNavigator, userStorage, appVerRepo, navigatorHolder, netApi, errorParser, presenterContextInfo, quests, tracker, topRepo, config);



        return presenter;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
            // This is what binds the presenter's dependencies to MainScope rather than to
            // whichever scope asked for it.
            return scope.getParentScope(MainScope.class);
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
