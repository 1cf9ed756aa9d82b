/*
 * Fills a MainActivity's injected fields in order: first whatever the base activity injector sets,
 * then the Cicerone navigator and the main presenter, each looked up in the given scope.
 */
package com.dravalin.xsgo.mvp.main;

import com.dravalin.xsgo.mvp.base.BaseActivityMembersInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class MainActivityMembersInjector implements MemberInjector<MainActivity> {

    private MemberInjector baseInjector = new BaseActivityMembersInjector();

    @Override
    public void inject(MainActivity target, Scope scope) {
        // Base fields come first, matching the order used for the login activity.
        baseInjector.inject(target, scope);
        target.navigator = scope.getInstance(ru.terrakok.cicerone.Navigator.class);
        target.presenter = scope.getInstance(MainPresenter.class);
    }
}
