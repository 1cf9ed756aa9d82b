package com.dravalin.xsgo.mvp.cases;

import com.b.a.m;

public class CasesViewStateProvider extends m {

    /**
     * Each call returns a new view state with its own viewCommands.
     */
    @Override
    public com.b.a.b.a_2<? extends com.b.a.i> a() {
        return new CasesViewState();
    }
}
