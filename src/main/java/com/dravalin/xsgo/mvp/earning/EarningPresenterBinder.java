package com.dravalin.xsgo.mvp.earning;

import com.b.a.j;

import java.util.ArrayList;
import java.util.List;

public class EarningPresenterBinder extends j<EarningFragment> {

    @Override
    public List<com.b.a.a.a_2<EarningFragment>> a() {
        List<com.b.a.a.a_2<EarningFragment>> bindings = new ArrayList<>();
		bindings.add(new EarningPresenterBinder.PresenterFieldBinding());
		return bindings;
    }


	/**
	 * The setter writes the field directly, and the getter reads through getPresenter. The cast in
	 * setPresenter throws ClassCastException for any presenter that is not an EarningPresenter.
	 */
	public class PresenterFieldBinding extends com.b.a.a.a_2 {

        public PresenterFieldBinding() {
            // The name string matches the presenter field that setPresenter assigns.
            super("presenter", com.b.a.a.b_2.LOCAL, null, EarningPresenter.class);
		}

        @Override
        public void a(Object target, com.b.a.g presenter) {
            setPresenter((EarningFragment) target, presenter);
		}

		@Override
        public com.b.a.g b(Object target) {
            return getPresenter((EarningFragment) target);
		}

        public void setPresenter(EarningFragment target, com.b.a.g presenter) {
			target.presenter = (EarningPresenter) presenter;
		}

		public com.b.a.g<?> getPresenter(EarningFragment target) {
			return target.getPresenter();
		}
	}
}
