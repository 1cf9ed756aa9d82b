/*
 * Fills a LoginActivity's injected fields in order: first whatever the base activity injector
 * sets, then the Cicerone navigator and the login presenter, each looked up in the given scope.
 */
package com.dravalin.xsgo.mvp.login;

import com.dravalin.xsgo.mvp.base.BaseActivityMembersInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class LoginActivityMembersInjector implements MemberInjector<LoginActivity> {

    private MemberInjector baseInjector = new BaseActivityMembersInjector();

    @Override
    public void inject(LoginActivity target, Scope scope) {
        baseInjector.inject(target, scope);
        target.navigator = scope.getInstance(ru.terrakok.cicerone.Navigator.class);
        target.presenter = scope.getInstance(LoginPresenter.class);
    }
}
