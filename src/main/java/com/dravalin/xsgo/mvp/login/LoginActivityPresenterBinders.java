package com.dravalin.xsgo.mvp.login;

import java.util.ArrayList;
import java.util.List;

public class LoginActivityPresenterBinders extends com.b.a.j<LoginActivity> {

    @Override
    public List<com.b.a.a.a_2<LoginActivity>> a() {
        List<com.b.a.a.a_2<LoginActivity>> presenterFields = new ArrayList<>();

        // A new single-binder list is built on every call, so a caller may change it without
        // affecting later calls.
        presenterFields.add(new LoginPresenterBinder());
        return presenterFields;
    }

    public class LoginPresenterBinder extends com.b.a.a.a_2<LoginActivity> {

        public LoginPresenterBinder() {
            // "presenter" names the LoginActivity field this binder writes, and LoginPresenter is
            // the type it expects.
            super("presenter", com.b.a.a.b_2.LOCAL, null, LoginPresenter.class);
        }

        @Override
        public void a(LoginActivity target, com.b.a.g presenter) {
            // A presenter of any other type fails this cast with ClassCastException.
            target.presenter = (LoginPresenter) presenter;
        }

        @Override
        public com.b.a.g<?> b(LoginActivity target) {
            return target.getPresenterInstance();
        }
    }
}
