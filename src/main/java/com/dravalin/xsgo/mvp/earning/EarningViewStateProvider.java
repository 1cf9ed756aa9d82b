/*
 * Supplies Moxy with a new EarningViewState on each getViewState call, the object that records and
 * replays EarningView commands.
 */
package com.dravalin.xsgo.mvp.earning;

import com.arellomobile.mvp.ViewStateProvider;

public class EarningViewStateProvider extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        return new EarningViewState();
    }
}
