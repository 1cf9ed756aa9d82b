package com.dravalin.xsgo.mvp.transactions;

import java.util.ArrayList;
import java.util.List;

public class TransactionsFragmentPresenterBinder extends com.b.a.j<TransactionsFragment> {

    @Override
    public List<com.b.a.a.a_2<TransactionsFragment>> a() {
        List<com.b.a.a.a_2<TransactionsFragment>> list = new ArrayList<>();
        list.add(new TransactionsPresenterBinding());
        return list;
    }

    public class TransactionsPresenterBinding extends com.b.a.a.a_2<TransactionsFragment> {

        public TransactionsPresenterBinding() {
            // TransactionsPresenter.class is passed with the tag and LOCAL. It must agree with the
            // cast in the method below.
            super("presenter", com.b.a.a.b_2.LOCAL, null, TransactionsPresenter.class);
        }

        @Override
        public void a(TransactionsFragment viewState, com.b.a.g presenter) {
            // Any object that is not a TransactionsPresenter fails here with ClassCastException.
            viewState.presenter = (TransactionsPresenter) presenter;
        }

        @Override
        public com.b.a.g<?> b(TransactionsFragment viewState) {
            return viewState.getPaginationAdapter();
        }
    }
}
