/*
 * Moxy calls getPresenterFields when the fragment's delegate is set up, and the single
 * PresenterBinding supplies a presenter and writes it into the fragment's presenter field.
 */
package com.dravalin.xsgo.mvp.invite_friends_dialog;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies one binding, for the dialog's presenter field.
 */
public class InviteFriendsDialogFragmentPresenterBinder extends PresenterBinder<InviteFriendsDialogFragment> {
  @Override
  public List<com.arellomobile.mvp.presenter.PresenterField<InviteFriendsDialogFragment>> getPresenterFields() {
    List<com.arellomobile.mvp.presenter.PresenterField<InviteFriendsDialogFragment>> presenters = new ArrayList<>();
    presenters.add(new PresenterBinding());
    return presenters;
  }

  public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<InviteFriendsDialogFragment> {
    public PresenterBinding() {
      // The field name and class here must match the fragment's presenter field, and LOCAL ties
      // the presenter to this fragment rather than sharing it.
      super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, InviteFriendsDialogPresenter.class);
    }

    @Override
    public void bind(InviteFriendsDialogFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
      // The cast holds because every presenter for this binding is of the class given to the
      // constructor.
      target.presenter = (InviteFriendsDialogPresenter) presenter;
    }

    @Override
    public com.arellomobile.mvp.MvpPresenter<?> providePresenter(InviteFriendsDialogFragment target) {
      // The presenter injected into the fragment before Moxy's onCreate.
      return target.getPresenter();
    }
  }
}
