/*
 * Gives Moxy a new LoginViewState each time it asks for the login screen's view state.
 */
package com.dravalin.xsgo.mvp.login;

import com.arellomobile.mvp.ViewStateProvider;

public class LoginViewStateFactory extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        return new LoginViewState();
    }
}
