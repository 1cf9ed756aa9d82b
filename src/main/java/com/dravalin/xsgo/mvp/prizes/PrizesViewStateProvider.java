/*
 * Moxy asks this provider for a view state when it builds the matching presenter, and the result
 * then carries that presenter's view commands.
 */
package com.dravalin.xsgo.mvp.prizes;

import com.arellomobile.mvp.ViewStateProvider;

/**
 * Returns a new PrizesViewState on every call, like the other screens' providers.
 */
public class PrizesViewStateProvider extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        return new PrizesViewState();
    }
}
