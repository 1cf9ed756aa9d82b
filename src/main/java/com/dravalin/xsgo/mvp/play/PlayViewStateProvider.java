package com.dravalin.xsgo.mvp.play;

import com.b.a.m;

public class PlayViewStateProvider extends m {

    /**
     * Returns a new PlayViewState on every call, so no instance is shared.
     */
    @Override
    public com.b.a.b.a_2<? extends com.b.a.i> a() {
        return new PlayViewState();
    }

}
