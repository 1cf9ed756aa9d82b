package com.dravalin.xsgo.mvp.top;

import com.b.a.b.a_2;
import com.b.a.i;
import com.b.a.m;

/**
 * Supplies a new TopViewState on every call to a().
 */
public class TopViewStateProvider extends m {

    @Override
    public a_2<? extends i> a() {
        return new TopViewState();
    }
}
