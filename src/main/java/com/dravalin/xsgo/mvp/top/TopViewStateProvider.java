/*
 * Lets Moxy obtain the view state for TopView; each getViewState call returns a fresh TopViewState
 * with an empty command queue.
 */
package com.dravalin.xsgo.mvp.top;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class TopViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TopViewState();
    }
}
