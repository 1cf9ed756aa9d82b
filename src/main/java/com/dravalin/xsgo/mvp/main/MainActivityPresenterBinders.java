package com.dravalin.xsgo.mvp.main;

import java.util.ArrayList;
import java.util.List;

public class MainActivityPresenterBinders extends com.b.a.j<MainActivity> {

    @Override
    public List<com.b.a.a.a_2<MainActivity>> a() {
        List<com.b.a.a.a_2<MainActivity>> presenterFields = new ArrayList<>();

        // A new single-binder list is built on every call, so a caller may change it without
        // affecting later calls.
        presenterFields.add(new MainPresenterBinder());
        return presenterFields;
    }

    public class MainPresenterBinder extends com.b.a.a.a_2<MainActivity> {

        public MainPresenterBinder() {
            super("presenter", com.b.a.a.b_2.LOCAL, null, MainPresenter.class);
        }

        @Override
        public void a(MainActivity target, com.b.a.g presenter) {
            // A presenter that is not a MainPresenter fails this cast with ClassCastException.
            target.presenter = (MainPresenter) presenter;
        }

        @Override
        public com.b.a.g<?> b(MainActivity target) {
            // This reads target.getPresenterField(), while the login binder reads
            // getPresenterInstance().
            return target.getPresenterField();
        }
    }
}
