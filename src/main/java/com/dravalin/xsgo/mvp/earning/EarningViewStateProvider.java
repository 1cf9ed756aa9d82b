package com.dravalin.xsgo.mvp.earning;

import com.b.a.m;

/**
 * Each call returns a new view state with its own viewCommands.
 */
public class EarningViewStateProvider extends m {

    @Override
    public com.b.a.b.a_2<? extends com.b.a.i> a() {
        return new EarningViewState();
    }
}
