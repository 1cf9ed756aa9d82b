/*
 * Toothpick factory for LoginPresenter. providePresenter first moves up to the enclosing
 * LoginScope. It then pulls the auth repository, screen navigator, app version repo, Gson and app
 * settings from that scope and passes them to the constructor in that order. hasScopeAnnotation
 * returns true, so the presenter belongs to LoginScope rather than to the requesting scope.
 * Singleton-in-scope is false, and the factory builds a new presenter on every call.
 */
package com.dravalin.xsgo.mvp.login;

import com.dravalin.share.api.auth.AuthRepository;
import com.dravalin.share.api.appinfo.AppVerRepo;
import com.dravalin.xsgo.config.AppSettings;
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator;

import toothpick.Factory;
import toothpick.Scope;

public final class LoginPresenterFactory implements Factory {


    @Override
    public Object createInstance(Scope scope) {
            return providePresenter(scope);
        }

    public LoginPresenter providePresenter(Scope scope){
        // Every lookup below goes through the LoginScope ancestor, so a binding that exists only
        // in a narrower child scope is not seen here.
        Scope targetScope = getTargetScope(scope);

        AuthRepository authRepo = targetScope.getInstance(AuthRepository.class);
        ScreenNavigator screenNavigator = targetScope.getInstance(ScreenNavigator.class);
        AppVerRepo appVerRepo = targetScope.getInstance(AppVerRepo.class);
        com.google.gson.Gson gson = targetScope.getInstance(com.google.gson.Gson.class);
        AppSettings appSettings = targetScope.getInstance(AppSettings.class);
        // The argument order must match the LoginPresenter constructor. All five values are passed
        // on unchanged.
        LoginPresenter presenter = new LoginPresenter(authRepo, screenNavigator, appVerRepo, gson, appSettings);



        return presenter;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
            // This answer is what ties the presenter's dependencies to LoginScope, even when the
            // request comes from a deeper scope.
            return scope.getParentScope(LoginScope.class);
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
