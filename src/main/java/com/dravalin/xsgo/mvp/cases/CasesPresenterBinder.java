/*
 * Lets Moxy manage the fragment's presenter field: getPresenterFields returns a single binding for
 * the field named "presenter". Moxy calls providePresenter when it needs an instance and bind to
 * put the presenter it holds into the fragment, which overwrites whatever the injector placed in
 * that field.
 */
package com.dravalin.xsgo.mvp.cases;

import java.util.ArrayList;
import java.util.List;

public class CasesPresenterBinder extends com.arellomobile.mvp.PresenterBinder<CasesFragment> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<CasesFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<CasesFragment>> bindings = new ArrayList<>();
		bindings.add(new CasesPresenterBinder.PresenterFieldBinding());
		return bindings;
    }


	public class PresenterFieldBinding extends com.arellomobile.mvp.presenter.PresenterField {

        public PresenterFieldBinding() {
            // LOCAL with a null tag, so the presenter is kept per fragment rather than shared
            // under a global tag.
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, CasesPresenter.class);
		}

        @Override
        public void bind(Object target, com.arellomobile.mvp.MvpPresenter presenter) {
            setPresenter((CasesFragment) target, presenter);
		}

		@Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(Object target) {
            return getPresenter((CasesFragment) target);
		}

        public void setPresenter(CasesFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
			target.presenter = (CasesPresenter) presenter;
		}

		public com.arellomobile.mvp.MvpPresenter<?> getPresenter(CasesFragment target) {
			// Nothing is constructed here; Moxy gets whatever the fragment exposes through
			// getPresenterInternal.
			return target.getPresenterInternal();
		}
	}
}
