/*
 * Moxy calls getPresenterFields when the fragment's delegate is set up, and uses the single
 * PrizesPresenterBinding to get a presenter and store it in the fragment's presenter field.
 */
package com.dravalin.xsgo.mvp.prizes;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds PrizesFragment's injected presenter field, like the other screens' binders.
 */
public class PrizesFragmentPresenterBinder extends com.arellomobile.mvp.PresenterBinder<PrizesFragment> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<PrizesFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<PrizesFragment>> list = new ArrayList<>();
        list.add(new PrizesPresenterBinding());
        return list;
    }

    public class PrizesPresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<PrizesFragment> {

        public PrizesPresenterBinding() {
            // The name and class must match PrizesFragment's presenter field, and LOCAL ties the
            // presenter to this fragment.
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, PrizesPresenter.class);
        }

        @Override
        public void bind(PrizesFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
            // Every presenter for this binding is of the class given above, so the cast holds.
            target.presenter = (PrizesPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(PrizesFragment target) {
            return target.getPresenter();
        }
    }
}
