package com.dravalin.xsgo.mvp.rps;

import com.b.a.m;

@SuppressWarnings({ "unused", "unchecked" })
public class RpsViewStateProvider extends m {

    // Each call returns a new RpsViewState, so no command queue is shared between calls.
    @Override
    public com.b.a.b.a_2<? extends com.b.a.i> a() {
        return new RpsViewState();
    }
}
