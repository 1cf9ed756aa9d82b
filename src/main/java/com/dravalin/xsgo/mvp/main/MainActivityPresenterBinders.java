/*
 * Tells Moxy how to attach the main presenter to a MainActivity. getPresenterFields returns a
 * single binder for the field named presenter, marked LOCAL with a null tag. Moxy gets the
 * instance through providePresenter and writes the presenter it keeps back through bind.
 */
package com.dravalin.xsgo.mvp.main;

import java.util.ArrayList;
import java.util.List;

public class MainActivityPresenterBinders extends com.arellomobile.mvp.PresenterBinder<MainActivity> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<MainActivity>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<MainActivity>> presenterFields = new ArrayList<>();

        presenterFields.add(new MainPresenterBinder());
        return presenterFields;
    }

    public class MainPresenterBinder extends com.arellomobile.mvp.presenter.PresenterField<MainActivity> {

        public MainPresenterBinder() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, MainPresenter.class);
        }

        @Override
        public void bind(MainActivity target, com.arellomobile.mvp.MvpPresenter presenter) {
            // This assignment replaces whatever the members injector stored in the same field.
            target.presenter = (MainPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(MainActivity target) {
            // The instance comes from the activity's getPresenterField method.
            return target.getPresenterField();
        }
    }
}
