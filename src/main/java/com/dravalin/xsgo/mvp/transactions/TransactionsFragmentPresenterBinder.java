/*
 * Tells Moxy how to create the single presenter field of TransactionsFragment and attach it.
 * getPresenterFields returns one binding, which Moxy uses to obtain a presenter under the tag
 * "presenter" and then write it into the fragment through bind.
 */
package com.dravalin.xsgo.mvp.transactions;

import java.util.ArrayList;
import java.util.List;

public class TransactionsFragmentPresenterBinder extends com.arellomobile.mvp.PresenterBinder<TransactionsFragment> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<TransactionsFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<TransactionsFragment>> list = new ArrayList<>();
        list.add(new TransactionsPresenterBinding());
        return list;
    }

    public class TransactionsPresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<TransactionsFragment> {

        public TransactionsPresenterBinding() {
            // LOCAL ties the presenter to this fragment instead of sharing it by id, which is why
            // the id argument is null.
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, TransactionsPresenter.class);
        }

        @Override
        public void bind(TransactionsFragment viewState, com.arellomobile.mvp.MvpPresenter presenter) {
            viewState.presenter = (TransactionsPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(TransactionsFragment viewState) {
            return viewState.getPaginationAdapter();
        }
    }
}
