package com.dravalin.xsgo.mvp.user;

import com.arellomobile.mvp.ViewStateProvider;

public class UserModule extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        // Each call returns a new UserPresenter2, and nothing is cached here.
        return new UserPresenter2();
    }
}
