/*
 * Gives Moxy a new RpsViewState on each getViewState call, so no instance is shared between calls.
 */
package com.dravalin.xsgo.mvp.rps;

import com.arellomobile.mvp.ViewStateProvider;

@SuppressWarnings({ "unused", "unchecked" })
public class RpsViewStateProvider extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        return new RpsViewState();
    }
}
