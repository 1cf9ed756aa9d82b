/*
 * Supplies Moxy with a new CasesViewState on each getViewState call, the object that records and
 * replays CasesView commands.
 */
package com.dravalin.xsgo.mvp.cases;

import com.arellomobile.mvp.ViewStateProvider;

public class CasesViewStateProvider extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        return new CasesViewState();
    }
}
