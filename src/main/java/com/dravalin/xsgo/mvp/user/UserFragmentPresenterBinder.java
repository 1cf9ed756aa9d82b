package com.dravalin.xsgo.mvp.user;

import java.util.ArrayList;
import java.util.List;

public class UserFragmentPresenterBinder extends com.b.a.j<UserFragment> {

    @Override
    public List<com.b.a.a.a_2<UserFragment>> a() {
        List<com.b.a.a.a_2<UserFragment>> list = new ArrayList<>();
        list.add(new UserPresenterBinding());
        return list;
    }

    public class UserPresenterBinding extends com.b.a.a.a_2<UserFragment> {

        public UserPresenterBinding() {
            // UserPresenter.class is passed here and must agree with the cast in the method below.
            super("presenter", com.b.a.a.b_2.LOCAL, null, UserPresenter.class);
        }

        @Override
        public void a(UserFragment viewState, com.b.a.g presenter) {
            // Any object that is not a UserPresenter fails here with ClassCastException.
            viewState.presenter = (UserPresenter) presenter;
        }

        @Override
        public com.b.a.g<?> b(UserFragment viewState) {
            return viewState.getPresenterChecked();
        }
    }
}
