package com.dravalin.xsgo.mvp.balance;

import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.b.a.b.c;
import com.dravalin.share.api.ads.Ad;
import com.dravalin.xsgo.api.model.user.UserInfo;

import java.util.Set;

public class BalanceViewState extends a_2<BalanceView>
    implements BalanceView {
  private c<BalanceView> commandQueue;
  
  public BalanceViewState() {
    commandQueue = new c<BalanceView>();
  }
  
  // Replays the queued commands on a view that attaches
  @Override
  public void a(BalanceView view, Set<b_2<BalanceView>> currentState) {
    // Nothing is replayed when commandQueue.a() is true.
    if(!commandQueue.a()) {
      	commandQueue.a(view, currentState);
    }
  }
  
  @Override
  public void setUserInfo(UserInfo userInfo) {
    // The command is queued before the early return, so with no view attached it stays queued.
    BalanceViewState.SetUserInfoCommand command = new BalanceViewState.SetUserInfoCommand(userInfo);
    commandQueue.a(command);
    if(this.a == null || this.a.isEmpty()) {
      return;
    }
    // Each view records the command through d(view) before the live call, the same order the
    // replay path uses.
    for( BalanceView view : this.a ) {
      d(view).add(command);
      view.setUserInfo(userInfo);
    }
    // Runs only after at least one view has received the command.
    commandQueue.b(command);
  }
  
  @Override
  public void showError(Throwable error) {
    // Uses the same queue-then-dispatch order as setUserInfo.
    BalanceViewState.ShowErrorCommand command = new BalanceViewState.ShowErrorCommand(error);
    commandQueue.a(command);
    if(this.a == null || this.a.isEmpty()) {
      return;
    }
    for( BalanceView view : this.a ) {
      d(view).add(command);
      view.showError(error);
    }
    commandQueue.b(command);
  }
  
  @Override
  public void bindAd(Ad[] ads) {
    // The ads array is stored as given, and replays pass that same array.
    BalanceViewState.BindAdCommand command = new BalanceViewState.BindAdCommand(ads);
    commandQueue.a(command);
    if(this.a == null || this.a.isEmpty()) {
      return;
    }
    for( BalanceView view : this.a ) {
      d(view).add(command);
      view.bindAd(ads);
    }
    commandQueue.b(command);
  }
  
  /**
   * When replayed, calls bindAd again and records itself for that view, like the live path in
   * bindAd.
   */
  public class BindAdCommand extends b_2<BalanceView> {
    public final Ad[] ads;
    
    @SuppressWarnings("unchecked")
    BindAdCommand(Ad[] ads) {
      super("bindAd", com.b.a.b.a.c.class);
      this.ads = ads;
    }
    
    @Override
    public void a(BalanceView view) {
      view.bindAd(this.ads);
      BalanceViewState.this.d(view).add(this);
    }
  }
  
  public class ShowErrorCommand extends b_2<BalanceView> {
    public final Throwable error;
    
    @SuppressWarnings("unchecked")
    ShowErrorCommand(Throwable error) {
      super("showError", com.b.a.b.a.c.class);
      this.error = error;
    }
    
    @Override
    public void a(BalanceView view) {
      view.showError(this.error);
      BalanceViewState.this.d(view).add(this);
    }
  }
  
  public class SetUserInfoCommand extends b_2<BalanceView> {
    public final UserInfo userInfo;
    
    @SuppressWarnings("unchecked")
    SetUserInfoCommand(UserInfo userInfo) {
      // The second argument differs from the one bindAd and showError pass.
      super("setUserInfo", com.b.a.b.a.b_2.class);
      this.userInfo = userInfo;
    }
    
    @Override
    public void a(BalanceView view) {
      view.setUserInfo(this.userInfo);
      BalanceViewState.this.d(view).add(this);
    }
  }
}
