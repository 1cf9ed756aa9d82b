package com.dravalin.xsgo.mvp.login;

import com.b.a.m;

public class LoginViewStateFactory extends m {
    @Override
    public com.b.a.b.a_2<? extends com.b.a.i> a() {
        // Each call returns a new, unshared LoginViewState that has its own command holder.
        return new LoginViewState();
    }
}
