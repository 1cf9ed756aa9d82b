package com.dravalin.xsgo.mvp.play;

import com.b.a.g;
import com.b.a.j;
import com.b.a.a.a_2;
import com.b.a.a.b_2;
import java.util.ArrayList;
import java.util.List;

public class PlayFragmentPresenterBinder extends j<PlayFragment> {

    @Override
    public List< a_2<PlayFragment>> a() {
        List<a_2<PlayFragment>> binders = new ArrayList<>();
        binders.add(new PresenterFieldBinding());
        return binders;
    }

    /**
     * Binds the fragment's presenter field. The set path casts, so a presenter that is not a
     * PlayPresenter throws ClassCastException.
     */
    public class PresenterFieldBinding extends a_2 {

        public PresenterFieldBinding() {
            super("presenter", b_2.LOCAL, null, PlayPresenter.class);
        }

        @Override
        public void a(Object target, g presenter) {
            setPresenter((PlayFragment)target, presenter);
        }

        @Override
        public g b(Object target) {
            return getPresenter((PlayFragment)target);
        }

        public void setPresenter(PlayFragment target, g presenter) {
            target.presenter = (PlayPresenter)presenter;
        }

        /**
         * Reads through getPresenter() rather than the field that setPresenter writes.
         */
        public g<?> getPresenter(PlayFragment target) {
            return target.getPresenter();
        }
    }
}
