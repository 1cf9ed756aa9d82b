package com.dravalin.xsgo.mvp.balance;

import com.b.a.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies one member binding, for the fragment's presenter field.
 */
public class BalanceFragmentMemberBindings extends j<BalanceFragment> {
  @Override
  public List<com.b.a.a.a_2<BalanceFragment>> a() {
    List<com.b.a.a.a_2<BalanceFragment>> memberInfoList = new ArrayList<com.b.a.a.a_2<BalanceFragment>>();
    memberInfoList.add(new BalanceFragmentMemberBindings.PresenterMemberBinding());
    return memberInfoList;
  }
  
  /**
   * Binding for the field named "presenter". The name passed to super must stay in step with that
   * field.
   */
  public class PresenterMemberBinding extends com.b.a.a.a_2 {
    
    @Override
    @SuppressWarnings("unchecked")
    public void a(Object target, com.b.a.g presenter) {
      // The target must be a BalanceFragment, or this cast throws ClassCastException.
      setPresenter((BalanceFragment) target, presenter);
    }
    
    @Override
    @SuppressWarnings("all")
    public com.b.a.g b(Object target) {
      return getPresenter((BalanceFragment) target);
    }
    
    public PresenterMemberBinding() {
      super("presenter", com.b.a.a.b_2.LOCAL, null, BalancePresenter.class);
    }
    
    @SuppressWarnings("unchecked")
    public void setPresenter(BalanceFragment target, com.b.a.g presenter) {
      // A presenter of any type other than BalancePresenter fails this cast with
      // ClassCastException.
      target.presenter = (BalancePresenter) presenter;
    }
    
    public com.b.a.g<?> getPresenter(BalanceFragment target) {
      // The read goes through getPresenter(), while the write assigns the field directly.
      return target.getPresenter();
    }
  }
}
