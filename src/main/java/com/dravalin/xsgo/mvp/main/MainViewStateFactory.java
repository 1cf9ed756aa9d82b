/*
 * Gives Moxy a new MainViewState each time it asks for the main screen's view state.
 */
package com.dravalin.xsgo.mvp.main;

import com.arellomobile.mvp.ViewStateProvider;

public class MainViewStateFactory extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        return new MainViewState();
    }
}
