/*
 * Gives Moxy a new PlayViewState on each getViewState call.
 */
package com.dravalin.xsgo.mvp.play;

import com.arellomobile.mvp.ViewStateProvider;

public class PlayViewStateProvider extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        return new PlayViewState();
    }

}
