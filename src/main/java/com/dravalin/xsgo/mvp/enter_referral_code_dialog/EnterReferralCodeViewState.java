/*
 * Mirrors every EnterReferralCodeView call through a command queue, so the presenter can talk to
 * the view state whether or not a view is attached. Each method wraps its arguments in a command
 * and lets the queue's strategy decide what to keep. It then marks the command as delivered in
 * each attached view's current-state set, calls the views, and lets the strategy drop one-shot
 * commands. restoreState later replays only what a view has not already received, using the same
 * per-view sets from getCurrentState.
 */
package com.dravalin.xsgo.mvp.enter_referral_code_dialog;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.dravalin.share.api.ads.Ad;

import java.util.Set;

/**
 * View state of {@link EnterReferralCodeView}: every call is recorded as a command, passed to the
 * attached views and replayed to views that attach later.
 */
public class EnterReferralCodeViewState extends MvpViewState<EnterReferralCodeView>
    implements EnterReferralCodeView {
  /**
   * Ordered commands kept for replay; each command's strategy decides whether it enters the queue
   * and when it leaves.
   */
  private ViewCommands<EnterReferralCodeView> commandQueue;

  public EnterReferralCodeViewState() {
    commandQueue = new ViewCommands<EnterReferralCodeView>();
  }

  // Replays the queued commands on a view that attaches
  @Override
  public void restoreState(EnterReferralCodeView view, Set<ViewCommand<EnterReferralCodeView>> currentState) {
    if(!commandQueue.isEmpty()) {
      // reapply skips commands already in this view's current-state set, applies the rest, and
      // removes one-shot commands once they have run.
      commandQueue.reapply(view, currentState);
    }
  }

  @Override
  public void showReferralInfo(EnterReferralCodeView.ReferralInfo info) {
    EnterReferralCodeViewState.ShowReferralInfoCommand command = new EnterReferralCodeViewState.ShowReferralInfoCommand(info);
    // AddToEndSingleStrategy drops any earlier ShowReferralInfoCommand before appending this one,
    // so replay gives only the latest info.
    commandQueue.beforeApply(command);
    // With no view attached the method returns before afterApply, so the command stays queued and
    // is delivered when a view attaches.
    if(this.mViews == null || this.mViews.isEmpty()) {
      return;
    }
    for( EnterReferralCodeView view : this.mViews ) {
      // Recording the command before the call marks it as delivered, so restoreState on the same
      // view does not show it twice.
      getCurrentState(view).add(command);
      view.showReferralInfo(info);
    }
    commandQueue.afterApply(command);
  }

  @Override
  public void showLoading() {
    EnterReferralCodeViewState.ShowLoadingCommand command = new EnterReferralCodeViewState.ShowLoadingCommand();
    // showLoading and hideLoading are separate classes, so each keeps its own latest entry. After
    // showLoading, hideLoading, showLoading the queue holds hideLoading then showLoading, and
    // replay ends with loading shown.
    commandQueue.beforeApply(command);
    if(this.mViews == null || this.mViews.isEmpty()) {
      return;
    }
    for( EnterReferralCodeView view : this.mViews ) {
      getCurrentState(view).add(command);
      view.showLoading();
    }
    commandQueue.afterApply(command);
  }

  @Override
  public void hideLoading() {
    EnterReferralCodeViewState.HideLoadingCommand command = new EnterReferralCodeViewState.HideLoadingCommand();
    commandQueue.beforeApply(command);
    if(this.mViews == null || this.mViews.isEmpty()) {
      return;
    }
    for( EnterReferralCodeView view : this.mViews ) {
      getCurrentState(view).add(command);
      view.hideLoading();
    }
    commandQueue.afterApply(command);
  }

  @Override
  public void setCode(String code) {
    // Only the most recent code survives in the queue, so a reattaching view gets the last value
    // set.
    EnterReferralCodeViewState.SetCodeCommand command = new EnterReferralCodeViewState.SetCodeCommand(code);
    commandQueue.beforeApply(command);
    if(this.mViews == null || this.mViews.isEmpty()) {
      return;
    }
    for( EnterReferralCodeView view : this.mViews ) {
      getCurrentState(view).add(command);
      view.setCode(code);
    }
    commandQueue.afterApply(command);
  }

  @Override
  public void showError(Throwable error) {
    // Under OneExecutionStateStrategy the queue holds the error until it has been applied once.
    EnterReferralCodeViewState.ShowErrorCommand command = new EnterReferralCodeViewState.ShowErrorCommand(error);
    commandQueue.beforeApply(command);
    if(this.mViews == null || this.mViews.isEmpty()) {
      return;
    }
    for( EnterReferralCodeView view : this.mViews ) {
      getCurrentState(view).add(command);
      view.showError(error);
    }
    // This removes the error from the queue, so a view that attaches later never sees an error
    // that an attached view already showed.
    commandQueue.afterApply(command);
  }

  @Override
  public void bindAd(Ad[] ads) {
    EnterReferralCodeViewState.BindAdCommand command = new EnterReferralCodeViewState.BindAdCommand(ads);
    commandQueue.beforeApply(command);
    // An ad array passed while no view is attached waits in the queue, then leaves it after the
    // first replay.
    if(this.mViews == null || this.mViews.isEmpty()) {
      return;
    }
    for( EnterReferralCodeView view : this.mViews ) {
      getCurrentState(view).add(command);
      view.bindAd(ads);
    }
    commandQueue.afterApply(command);
  }

  public class ShowReferralInfoCommand extends ViewCommand<EnterReferralCodeView> {
    public final EnterReferralCodeView.ReferralInfo info;

    @SuppressWarnings("unchecked")
    ShowReferralInfoCommand(EnterReferralCodeView.ReferralInfo info) {
      super("showReferralInfo", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.info = info;
    }

    @Override
    public void apply(EnterReferralCodeView view) {
      view.showReferralInfo(this.info);
      // The command adds itself to the view's set during replay, so a second restoreState on the
      // same view skips it.
      EnterReferralCodeViewState.this.getCurrentState(view).add(this);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<EnterReferralCodeView> {
    @SuppressWarnings("unchecked")
    ShowLoadingCommand() {
      super("showLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(EnterReferralCodeView view) {
      view.showLoading();
      EnterReferralCodeViewState.this.getCurrentState(view).add(this);
    }
  }

  public class HideLoadingCommand extends ViewCommand<EnterReferralCodeView> {
    @SuppressWarnings("unchecked")
    HideLoadingCommand() {
      super("hideLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(EnterReferralCodeView view) {
      view.hideLoading();
      EnterReferralCodeViewState.this.getCurrentState(view).add(this);
    }
  }

  public class SetCodeCommand extends ViewCommand<EnterReferralCodeView> {
    public final String code;

    @SuppressWarnings("unchecked")
    SetCodeCommand(String code) {
      super("setCode", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.code = code;
    }

    @Override
    public void apply(EnterReferralCodeView view) {
      view.setCode(this.code);
      EnterReferralCodeViewState.this.getCurrentState(view).add(this);
    }
  }

  public class ShowErrorCommand extends ViewCommand<EnterReferralCodeView> {
    public final Throwable error;

    @SuppressWarnings("unchecked")
    ShowErrorCommand(Throwable error) {
      super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(EnterReferralCodeView view) {
      view.showError(this.error);
      EnterReferralCodeViewState.this.getCurrentState(view).add(this);
    }
  }

  public class BindAdCommand extends ViewCommand<EnterReferralCodeView> {
    /**
     * The array reference is held as given, so changes to it before replay show in what the view
     * receives.
     */
    public final Ad[] ads;

    @SuppressWarnings("unchecked")
    BindAdCommand(Ad[] ads) {
      super("bindAd", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.ads = ads;
    }

    @Override
    public void apply(EnterReferralCodeView view) {
      view.bindAd(this.ads);
      EnterReferralCodeViewState.this.getCurrentState(view).add(this);
    }
  }

  /**
   * The commands this view has been given; MvpViewState kept this per-view set before Moxy 1.5.
   */
  protected java.util.Set<com.arellomobile.mvp.viewstate.ViewCommand<EnterReferralCodeView>> getCurrentState(EnterReferralCodeView view) {
    java.util.Set<com.arellomobile.mvp.viewstate.ViewCommand<EnterReferralCodeView>> currentState = mViewStates.get(view);
    if (currentState == null) {
      // The set is built on a WeakHashMap, so it holds its commands weakly and does not keep them
      // alive once the queue drops them.
      currentState = java.util.Collections.newSetFromMap(
        new java.util.WeakHashMap<com.arellomobile.mvp.viewstate.ViewCommand<EnterReferralCodeView>, Boolean>());
      mViewStates.put(view, currentState);
    }
    return currentState;
  }
}
