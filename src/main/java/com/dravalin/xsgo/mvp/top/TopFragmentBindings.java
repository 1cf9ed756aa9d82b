package com.dravalin.xsgo.mvp.top;

import com.b.a.a.a_2;
import com.b.a.a.b_2;
import com.b.a.g;
import com.b.a.j;
import java.util.ArrayList;
import java.util.List;

/**
 * Declares the single presenter binding that TopFragment has.
 */
public class TopFragmentBindings extends j<TopFragment> {

    @Override
    public List<a_2<TopFragment>> a() {
        List<a_2<TopFragment>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends a_2 {
        @Override
        public void a(Object target, g presenter) {
            setPresenter((TopFragment) target, presenter);
        }

        @Override
        public g b(Object target) {
            return getPresenter((TopFragment) target);
        }

        public PresenterBinding() {
            // Binds the field named "presenter" to a TopPresenter, so this name must match the
            // field on TopFragment.
            super("presenter", b_2.LOCAL, null, TopPresenter.class);
        }

        public void setPresenter(TopFragment target, g presenter) {
            // Throws ClassCastException if the given presenter is not a TopPresenter.
            target.presenter = (TopPresenter) presenter;
        }

        public g<?> getPresenter(TopFragment target) {
            return target.getPresenter();
        }
    }
}
