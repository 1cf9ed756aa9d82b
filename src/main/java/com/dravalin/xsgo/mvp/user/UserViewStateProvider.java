/*
 * Supplies the MVP library with the view state for the user screen by handing out a UserViewState.
 */
package com.dravalin.xsgo.mvp.user;

import com.arellomobile.mvp.ViewStateProvider;

public class UserViewStateProvider extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        // Each call returns a new UserViewState, and nothing is cached here.
        return new UserViewState();
    }
}
