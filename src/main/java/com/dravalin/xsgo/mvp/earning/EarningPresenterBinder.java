/*
 * Lets Moxy manage the EarningFragment's presenter through one binding for the field named
 * "presenter". providePresenter hands Moxy the instance the fragment returns from getPresenter,
 * and bind writes the presenter Moxy keeps back into that field, replacing the one the injector
 * set.
 */
package com.dravalin.xsgo.mvp.earning;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class EarningPresenterBinder extends PresenterBinder<EarningFragment> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<EarningFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<EarningFragment>> bindings = new ArrayList<>();
		bindings.add(new EarningPresenterBinder.PresenterFieldBinding());
		return bindings;
    }


	public class PresenterFieldBinding extends com.arellomobile.mvp.presenter.PresenterField {

        public PresenterFieldBinding() {
            // LOCAL and untagged, so the presenter belongs to this fragment instead of a global
            // tag.
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, EarningPresenter.class);
		}

        @Override
        public void bind(Object target, com.arellomobile.mvp.MvpPresenter presenter) {
            setPresenter((EarningFragment) target, presenter);
		}

		@Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(Object target) {
            return getPresenter((EarningFragment) target);
		}

        public void setPresenter(EarningFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
			target.presenter = (EarningPresenter) presenter;
		}

		public com.arellomobile.mvp.MvpPresenter<?> getPresenter(EarningFragment target) {
			// No presenter is built here; the fragment supplies it.
			return target.getPresenter();
		}
	}
}
