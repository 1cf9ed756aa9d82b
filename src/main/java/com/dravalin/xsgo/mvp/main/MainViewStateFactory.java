package com.dravalin.xsgo.mvp.main;

import com.b.a.m;

public class MainViewStateFactory extends m {
    @Override
    public com.b.a.b.a_2<? extends com.b.a.i> a() {
        // Each call returns a new, unshared MainViewState that has its own command holder.
        return new MainViewState();
    }
}
