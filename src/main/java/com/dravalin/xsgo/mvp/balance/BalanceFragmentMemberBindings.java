/*
 * Moxy binder that declares one presenter field on BalanceFragment. getPresenterFields returns a
 * single PresenterMemberBinding. Moxy uses that binding to write a presenter into the fragment
 * through bind and to obtain one through providePresenter.
 */
package com.dravalin.xsgo.mvp.balance;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class BalanceFragmentMemberBindings extends PresenterBinder<BalanceFragment> {
  @Override
  public List<com.arellomobile.mvp.presenter.PresenterField<BalanceFragment>> getPresenterFields() {
    List<com.arellomobile.mvp.presenter.PresenterField<BalanceFragment>> memberInfoList = new ArrayList<com.arellomobile.mvp.presenter.PresenterField<BalanceFragment>>();
    memberInfoList.add(new BalanceFragmentMemberBindings.PresenterMemberBinding());
    return memberInfoList;
  }
  
  public class PresenterMemberBinding extends com.arellomobile.mvp.presenter.PresenterField {
    
    @Override
    @SuppressWarnings("unchecked")
    public void bind(Object target, com.arellomobile.mvp.MvpPresenter presenter) {
      setPresenter((BalanceFragment) target, presenter);
    }
    
    @Override
    @SuppressWarnings("all")
    public com.arellomobile.mvp.MvpPresenter providePresenter(Object target) {
      return getPresenter((BalanceFragment) target);
    }
    
    public PresenterMemberBinding() {
      // Describes the field named presenter as a LOCAL presenter of class BalancePresenter, with
      // null passed as the third argument.
      super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, BalancePresenter.class);
    }
    
    @SuppressWarnings("unchecked")
    public void setPresenter(BalanceFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
      // The cast throws ClassCastException if the delivered presenter is not a BalancePresenter.
      target.presenter = (BalancePresenter) presenter;
    }
    
    public com.arellomobile.mvp.MvpPresenter<?> getPresenter(BalanceFragment target) {
      // Calls the fragment's own getPresenter instead of reading the field, so the fragment
      // chooses which instance is supplied.
      return target.getPresenter();
    }
  }
}
