/*
 * Moxy view state for BalanceView that records each view call as a command and sends it to every
 * attached view. Each interface method wraps its arguments in a command and lets the shared
 * commandQueue register it through beforeApply. It then calls each attached view, adds the command
 * to that view's current-state set and lets afterApply run. restoreState later replays the queue
 * onto a view that attaches, and getCurrentState creates the per-view sets kept in mViewStates on
 * first use.
 */
package com.dravalin.xsgo.mvp.balance;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.dravalin.share.api.ads.Ad;
import com.dravalin.xsgo.api.model.user.UserInfo;

import java.util.Set;

public class BalanceViewState extends MvpViewState<BalanceView>
    implements BalanceView {
  /**
   * Shared queue of commands; the strategy class each command carries decides whether it is kept
   * for replay.
   */
  private ViewCommands<BalanceView> commandQueue;
  
  public BalanceViewState() {
    commandQueue = new ViewCommands<BalanceView>();
  }
  
  // Replays the queued commands on a view that attaches
  @Override
  public void restoreState(BalanceView view, Set<ViewCommand<BalanceView>> currentState) {
    if(!commandQueue.isEmpty()) {
      	commandQueue.reapply(view, currentState);
    }
  }
  
  @Override
  public void setUserInfo(UserInfo userInfo) {
    BalanceViewState.SetUserInfoCommand command = new BalanceViewState.SetUserInfoCommand(userInfo);
    commandQueue.beforeApply(command);
    // With no attached view the method returns before afterApply. The command stays wherever
    // beforeApply placed it in the queue and reaches the next view only through restoreState.
    if(this.mViews == null || this.mViews.isEmpty()) {
      return;
    }
    for( BalanceView view : this.mViews ) {
      getCurrentState(view).add(command);
      view.setUserInfo(userInfo);
    }
    commandQueue.afterApply(command);
  }
  
  @Override
  public void showError(Throwable error) {
    BalanceViewState.ShowErrorCommand command = new BalanceViewState.ShowErrorCommand(error);
    commandQueue.beforeApply(command);
    if(this.mViews == null || this.mViews.isEmpty()) {
      return;
    }
    for( BalanceView view : this.mViews ) {
      getCurrentState(view).add(command);
      view.showError(error);
    }
    commandQueue.afterApply(command);
  }
  
  @Override
  public void bindAd(Ad[] ads) {
    BalanceViewState.BindAdCommand command = new BalanceViewState.BindAdCommand(ads);
    commandQueue.beforeApply(command);
    if(this.mViews == null || this.mViews.isEmpty()) {
      return;
    }
    for( BalanceView view : this.mViews ) {
      getCurrentState(view).add(command);
      view.bindAd(ads);
    }
    commandQueue.afterApply(command);
  }
  
  public class BindAdCommand extends ViewCommand<BalanceView> {
    public final Ad[] ads;
    
    @SuppressWarnings("unchecked")
    BindAdCommand(Ad[] ads) {
      // OneExecutionStateStrategy marks this as a one-off command, unlike setUserInfo, which uses
      // AddToEndStrategy.
      super("bindAd", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.ads = ads;
    }
    
    @Override
    public void apply(BalanceView view) {
      view.bindAd(this.ads);
      // A replay through apply records the command in the view's set the same way the direct calls
      // do.
      BalanceViewState.this.getCurrentState(view).add(this);
    }
  }
  
  public class ShowErrorCommand extends ViewCommand<BalanceView> {
    public final Throwable error;
    
    @SuppressWarnings("unchecked")
    ShowErrorCommand(Throwable error) {
      super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.error = error;
    }
    
    @Override
    public void apply(BalanceView view) {
      view.showError(this.error);
      BalanceViewState.this.getCurrentState(view).add(this);
    }
  }
  
  public class SetUserInfoCommand extends ViewCommand<BalanceView> {
    public final UserInfo userInfo;
    
    @SuppressWarnings("unchecked")
    SetUserInfoCommand(UserInfo userInfo) {
      super("setUserInfo", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
      this.userInfo = userInfo;
    }
    
    @Override
    public void apply(BalanceView view) {
      view.setUserInfo(this.userInfo);
      BalanceViewState.this.getCurrentState(view).add(this);
    }
  }

  /**
   * The commands this view has been given; MvpViewState kept this per-view set before Moxy 1.5.
   */
  protected java.util.Set<com.arellomobile.mvp.viewstate.ViewCommand<BalanceView>> getCurrentState(BalanceView view) {
    java.util.Set<com.arellomobile.mvp.viewstate.ViewCommand<BalanceView>> currentState = mViewStates.get(view);
    // A set is created on first use for each view and stored back in mViewStates, so later calls
    // for the same view share one set.
    if (currentState == null) {
      // The set is backed by a WeakHashMap, so a command held only here can drop out of it once it
      // is garbage-collected.
      currentState = java.util.Collections.newSetFromMap(
        new java.util.WeakHashMap<com.arellomobile.mvp.viewstate.ViewCommand<BalanceView>, Boolean>());
      mViewStates.put(view, currentState);
    }
    return currentState;
  }
}
