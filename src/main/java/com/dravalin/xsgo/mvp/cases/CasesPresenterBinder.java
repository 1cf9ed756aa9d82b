package com.dravalin.xsgo.mvp.cases;

import java.util.ArrayList;
import java.util.List;

public class CasesPresenterBinder extends com.b.a.j<CasesFragment> {

    @Override
    public List<com.b.a.a.a_2<CasesFragment>> a() {
        List<com.b.a.a.a_2<CasesFragment>> bindings = new ArrayList<>();
		bindings.add(new CasesPresenterBinder.PresenterFieldBinding());
		return bindings;
    }


	/**
	 * The setter writes the field directly, but the getter reads through getPresenterInternal, so
	 * both must lead to the same presenter.
	 */
	public class PresenterFieldBinding extends com.b.a.a.a_2 {

        public PresenterFieldBinding() {
            super("presenter", com.b.a.a.b_2.LOCAL, null, CasesPresenter.class);
		}

        @Override
        public void a(Object target, com.b.a.g presenter) {
            setPresenter((CasesFragment) target, presenter);
		}

		@Override
        public com.b.a.g b(Object target) {
            return getPresenter((CasesFragment) target);
		}

        public void setPresenter(CasesFragment target, com.b.a.g presenter) {
			// Throws ClassCastException for any presenter that is not a CasesPresenter.
			target.presenter = (CasesPresenter) presenter;
		}

		public com.b.a.g<?> getPresenter(CasesFragment target) {
			return target.getPresenterInternal();
		}
	}
}
