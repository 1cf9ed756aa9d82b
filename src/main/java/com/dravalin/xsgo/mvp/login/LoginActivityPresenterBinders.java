/*
 * Tells Moxy how to attach the login presenter to a LoginActivity. getPresenterFields returns a
 * single binder for the field named presenter, marked LOCAL with a null tag. Moxy gets the
 * instance from the activity through providePresenter and writes the presenter it keeps back
 * through bind.
 */
package com.dravalin.xsgo.mvp.login;

import java.util.ArrayList;
import java.util.List;

public class LoginActivityPresenterBinders extends com.arellomobile.mvp.PresenterBinder<LoginActivity> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<LoginActivity>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<LoginActivity>> presenterFields = new ArrayList<>();

        presenterFields.add(new LoginPresenterBinder());
        return presenterFields;
    }

    public class LoginPresenterBinder extends com.arellomobile.mvp.presenter.PresenterField<LoginActivity> {

        public LoginPresenterBinder() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, LoginPresenter.class);
        }

        @Override
        public void bind(LoginActivity target, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast relies on Moxy passing an instance of the LoginPresenter class named in the
            // constructor. This assignment replaces any value the members injector stored in the
            // same field.
            target.presenter = (LoginPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(LoginActivity target) {
            // The instance comes from the activity itself rather than from this binder.
            return target.getPresenterInstance();
        }
    }
}
