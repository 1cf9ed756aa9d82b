/*
 * Tells Moxy how to obtain and store the dialog's presenter. getPresenterFields returns one
 * PresenterBinding. Moxy calls providePresenter when it needs a presenter instance, and calls bind
 * to put the result into the fragment's presenter field.
 */
package com.dravalin.xsgo.mvp.enter_referral_code_dialog;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies one binding, for the dialog's presenter field.
 */
public class EnterReferralCodeDialogFragmentPresenterBinder extends PresenterBinder<EnterReferralCodeDialogFragment> {
  @Override
  public List<com.arellomobile.mvp.presenter.PresenterField<EnterReferralCodeDialogFragment>> getPresenterFields() {
    List<com.arellomobile.mvp.presenter.PresenterField<EnterReferralCodeDialogFragment>> presenters = new ArrayList<>();
    presenters.add(new PresenterBinding());
    return presenters;
  }

  public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<EnterReferralCodeDialogFragment> {
    public PresenterBinding() {
      // LOCAL ties the presenter to this fragment's own delegate rather than sharing it. No tag is
      // given, and the class argument names the presenter type.
      super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, EnterReferralCodeDialogPresenter.class);
    }

    @Override
    public void bind(EnterReferralCodeDialogFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
      target.presenter = (EnterReferralCodeDialogPresenter) presenter;
    }

    @Override
    public com.arellomobile.mvp.MvpPresenter<?> providePresenter(EnterReferralCodeDialogFragment target) {
      // The presenter injected into the fragment before Moxy's onCreate.
      return target.getPresenter();
    }
  }
}
