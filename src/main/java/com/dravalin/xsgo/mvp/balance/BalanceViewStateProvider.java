/*
 * Supplies Moxy with a new BalanceViewState each time getViewState is called.
 */
package com.dravalin.xsgo.mvp.balance;

import com.arellomobile.mvp.ViewStateProvider;

public class BalanceViewStateProvider extends ViewStateProvider {
  @Override
  public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
    return new BalanceViewState();
  }
}
