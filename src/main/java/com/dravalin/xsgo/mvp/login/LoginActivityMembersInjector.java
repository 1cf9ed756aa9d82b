package com.dravalin.xsgo.mvp.login;

import com.dravalin.xsgo.mvp.base.BaseActivityMembersInjector;

import toothpick.MembersInjector;
import toothpick.Scope;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {

    private MembersInjector baseInjector = new BaseActivityMembersInjector();

    @Override
    public void injectMembers(LoginActivity target, Scope scope) {
        // The base class injector runs first. The navigator and presenter below then resolve from
        // the same scope.
        baseInjector.injectMembers(target, scope);
        target.navigator = scope.getInstance(b.a.a.d.class);
        target.presenter = scope.getInstance(LoginPresenter.class);
    }
}
