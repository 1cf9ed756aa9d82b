/*
 * Tells the Moxy delegate how to attach a presenter to a TopFragment: getPresenterFields returns
 * one field binding, which supplies the fragment's own presenter and writes the resolved one back
 * into it.
 */
package com.dravalin.xsgo.mvp.top;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import java.util.ArrayList;
import java.util.List;

public class TopFragmentBindings extends PresenterBinder<TopFragment> {

    @Override
    public List<PresenterField<TopFragment>> getPresenterFields() {
        List<PresenterField<TopFragment>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField {
        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((TopFragment) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return getPresenter((TopFragment) target);
        }

        public PresenterBinding() {
            // Tag "presenter", LOCAL type, no presenter id, and TopPresenter as the class to
            // resolve.
            super("presenter", PresenterType.LOCAL, null, TopPresenter.class);
        }

        public void setPresenter(TopFragment target, MvpPresenter presenter) {
            // Casts without a check, so a presenter of any other class throws ClassCastException
            // here.
            target.presenter = (TopPresenter) presenter;
        }

        public MvpPresenter<?> getPresenter(TopFragment target) {
            return target.getPresenter();
        }
    }
}
