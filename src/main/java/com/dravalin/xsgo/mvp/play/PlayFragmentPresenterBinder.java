/*
 * Tells Moxy which PlayFragment field holds its presenter and how to move a presenter in and out
 * of it. There is one binding, for the field named presenter, typed as a local PlayPresenter. Moxy
 * obtains the presenter through the fragment's own getPresenter() and stores it back through bind.
 */
package com.dravalin.xsgo.mvp.play;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;

public class PlayFragmentPresenterBinder extends PresenterBinder<PlayFragment> {

    @Override
    public List< PresenterField<PlayFragment>> getPresenterFields() {
        List<PresenterField<PlayFragment>> binders = new ArrayList<>();
        binders.add(new PresenterFieldBinding());
        return binders;
    }

    public class PresenterFieldBinding extends PresenterField {

        public PresenterFieldBinding() {
            // The arguments are tag, presenter type, presenter id and presenter class; LOCAL ties
            // the presenter to this fragment.
            super("presenter", PresenterType.LOCAL, null, PlayPresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((PlayFragment)target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return getPresenter((PlayFragment)target);
        }

        public void setPresenter(PlayFragment target, MvpPresenter presenter) {
            // Throws ClassCastException if Moxy passes any presenter that is not a PlayPresenter.
            target.presenter = (PlayPresenter)presenter;
        }

        public MvpPresenter<?> getPresenter(PlayFragment target) {
            return target.getPresenter();
        }
    }
}
