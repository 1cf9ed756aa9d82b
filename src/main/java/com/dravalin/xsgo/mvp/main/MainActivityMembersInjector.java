package com.dravalin.xsgo.mvp.main;

import com.dravalin.xsgo.mvp.base.BaseActivityMembersInjector;

import toothpick.MembersInjector;
import toothpick.Scope;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {

    private MembersInjector baseInjector = new BaseActivityMembersInjector();

    @Override
    public void injectMembers(MainActivity target, Scope scope) {
        // The base class injector runs first. The navigator and presenter below then resolve from
        // the same scope.
        baseInjector.injectMembers(target, scope);
        target.navigator = scope.getInstance(b.a.a.d.class);
        target.presenter = scope.getInstance(MainPresenter.class);
    }
}
