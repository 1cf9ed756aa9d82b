/*
 * Tells Moxy about UserFragment's single presenter field. The binding obtains a UserPresenter from
 * the fragment's getPresenterChecked when one is needed, and bind stores it in the fragment's
 * presenter field, which the members injector also assigns.
 */
package com.dravalin.xsgo.mvp.user;

import java.util.ArrayList;
import java.util.List;

public class UserFragmentPresenterBinder extends com.arellomobile.mvp.PresenterBinder<UserFragment> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<UserFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<UserFragment>> list = new ArrayList<>();
        list.add(new UserPresenterBinding());
        return list;
    }

    public class UserPresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<UserFragment> {

        public UserPresenterBinding() {
            // The presenter is registered as LOCAL under the tag "presenter", with no shared id.
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, UserPresenter.class);
        }

        @Override
        public void bind(UserFragment viewState, com.arellomobile.mvp.MvpPresenter presenter) {
            viewState.presenter = (UserPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(UserFragment viewState) {
            return viewState.getPresenterChecked();
        }
    }
}
