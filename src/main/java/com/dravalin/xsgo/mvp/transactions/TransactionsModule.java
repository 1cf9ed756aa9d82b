package com.dravalin.xsgo.mvp.transactions;

import com.b.a.m;

public class TransactionsModule extends m {
    @Override
    public com.b.a.b.a_2<? extends com.b.a.i> a() {
        // Each call returns a new view state, and nothing is cached here.
        return new TransactionsViewState();
    }
}
