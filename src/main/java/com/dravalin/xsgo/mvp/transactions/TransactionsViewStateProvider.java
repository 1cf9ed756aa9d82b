/*
 * Moxy asks this provider for a view state when it builds the matching presenter, whose commands
 * then pass through that object.
 */
package com.dravalin.xsgo.mvp.transactions;

import com.arellomobile.mvp.ViewStateProvider;

public class TransactionsViewStateProvider extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        // Each call returns a new view state, and nothing is cached here.
        return new TransactionsViewState();
    }
}
