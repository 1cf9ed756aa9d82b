package com.dravalin.xsgo.mvp.balance;

import com.b.a.m;

/**
 * Returns a new BalanceViewState on every call, so no two calls share state.
 */
public class BalanceViewStateProvider extends m {
  @Override
  public com.b.a.b.a_2<? extends com.b.a.i> a() {
    return new BalanceViewState();
  }
}
