package com.dravalin.xsgo.mvp.user;

import com.b.a.m;

public class UserModule extends m {
    @Override
    public com.b.a.b.a_2<? extends com.b.a.i> a() {
        // Each call returns a new UserPresenter2, and nothing is cached here.
        return new UserPresenter2();
    }
}
