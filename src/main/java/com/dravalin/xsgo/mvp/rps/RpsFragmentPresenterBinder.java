/*
 * Tells Moxy how to reach RpsFragment's presenter field. getPresenterFields returns one
 * descriptor: its providePresenter asks the fragment for a presenter, and its bind writes the
 * presenter Moxy settled on back into the fragment's field.
 */
package com.dravalin.xsgo.mvp.rps;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unused", "unchecked", "TryWithIdenticalCatches"})
public class RpsFragmentPresenterBinder extends com.arellomobile.mvp.PresenterBinder<RpsFragment> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<RpsFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<RpsFragment>> fields = new ArrayList<>();
        fields.add(new RpsFragmentPresenterBinder.PresenterField());
        return fields;
    }

    public class PresenterField extends com.arellomobile.mvp.presenter.PresenterField {
        @Override
        public void bind(Object target, com.arellomobile.mvp.MvpPresenter presenter) {
            setPresenter((RpsFragment) target, presenter);
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(Object target) {
            return getPresenter((RpsFragment) target);
        }

        public PresenterField() {
            // Describes the field named presenter as a LOCAL presenter of type RpsPresenter, with
            // no tag given.
            super("presenter",
                    com.arellomobile.mvp.presenter.PresenterType.LOCAL,
                    null,
                    RpsPresenter.class);
        }

        public void setPresenter(RpsFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast throws ClassCastException if the presenter handed over is not an
            // RpsPresenter.
            target.presenter = (RpsPresenter) presenter;
        }

        public com.arellomobile.mvp.MvpPresenter<?> getPresenter(RpsFragment target) {
            // Creation goes to the fragment's getPresenterNonNull, so the presenter Moxy keeps is
            // whatever the fragment returns there.
            return target.getPresenterNonNull();
        }
    }
}
