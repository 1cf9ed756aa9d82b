package com.dravalin.xsgo.mvp.rps;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unused", "unchecked", "TryWithIdenticalCatches"})
public class RpsFragmentPresenterBinder extends com.b.a.j<RpsFragment> {
    @Override
    public List<com.b.a.a.a_2<RpsFragment>> a() {
        List<com.b.a.a.a_2<RpsFragment>> fields = new ArrayList<>();
        fields.add(new RpsFragmentPresenterBinder.PresenterField());
        return fields;
    }

    public class PresenterField extends com.b.a.a.a_2 {
        @Override
        public void a(Object target, com.b.a.g presenter) {
            setPresenter((RpsFragment) target, presenter);
        }

        @Override
        public com.b.a.g b(Object target) {
            return getPresenter((RpsFragment) target);
        }

        public PresenterField() {
            // The name "presenter" and RpsPresenter.class must match the presenter field on
            // RpsFragment. The third argument is left null.
            super("presenter",
                    com.b.a.a.b_2.LOCAL,
                    null,
                    RpsPresenter.class);
        }

        public void setPresenter(RpsFragment target, com.b.a.g presenter) {
            // The cast throws ClassCastException if the presenter is not an RpsPresenter.
            target.presenter = (RpsPresenter) presenter;
        }

        public com.b.a.g<?> getPresenter(RpsFragment target) {
            return target.getPresenterNonNull();
        }
    }
}
