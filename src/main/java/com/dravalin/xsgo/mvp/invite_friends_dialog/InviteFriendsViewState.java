/*
 * Each InviteFriendsView call becomes a command object that commandQueue stores under the strategy
 * class the command names, and the same object is marked in the per-view set from getCurrentState
 * as it is delivered. AddToEndSingleStrategy keeps only the newest command of each class in the
 * queue, while OneExecutionStateStrategy removes a command once it has been delivered. As a
 * result, the info and the action flag are restored on every attach, while the copied message,
 * errors and ads reach the views only once.
 */
package com.dravalin.xsgo.mvp.invite_friends_dialog;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.dravalin.share.api.ads.Ad;

import java.util.Set;

/**
 * View state of {@link InviteFriendsView}: every call is recorded as a command, passed to the
 * attached views and replayed to views that attach later.
 */
public class InviteFriendsViewState extends MvpViewState<InviteFriendsView>
    implements InviteFriendsView {
  /**
   * Every call and restoreState share this queue, and what it holds is exactly what a newly
   * attached view is brought up to date with.
   */
  private ViewCommands<InviteFriendsView> commandQueue;

  public InviteFriendsViewState() {
    commandQueue = new ViewCommands<InviteFriendsView>();
  }

  // Replays the queued commands on a view that attaches
  @Override
  public void restoreState(InviteFriendsView view, Set<ViewCommand<InviteFriendsView>> currentState) {
    // reapply skips any command already in currentState, which is why each apply() below adds
    // itself to that set.
    if(!commandQueue.isEmpty()) {
      commandQueue.reapply(view, currentState);
    }
  }

  @Override
  public void showInfo(InviteFriendsView.Info info) {
    InviteFriendsViewState.ShowInfoCommand command = new InviteFriendsViewState.ShowInfoCommand(info);
    // The command is queued before the no-view check, so a call made while nothing is attached
    // still reaches the next view that attaches.
    commandQueue.beforeApply(command);
    if(this.mViews == null || this.mViews.isEmpty()) {
      return;
    }
    for( InviteFriendsView view : this.mViews ) {
      // Marking the command for this view keeps a later restoreState on the same view from
      // delivering it a second time.
      getCurrentState(view).add(command);
      view.showInfo(info);
    }
    commandQueue.afterApply(command);
  }

  @Override
  public void showCopiedMessage() {
    InviteFriendsViewState.ShowCopiedMessageCommand command = new InviteFriendsViewState.ShowCopiedMessageCommand();
    commandQueue.beforeApply(command);
    if(this.mViews == null || this.mViews.isEmpty()) {
      return;
    }
    for( InviteFriendsView view : this.mViews ) {
      getCurrentState(view).add(command);
      view.showCopiedMessage();
    }
    // For this one-shot command, afterApply removes it from the queue again, so a copied message
    // shown to the attached views is never replayed to later ones.
    commandQueue.afterApply(command);
  }

  @Override
  public void setActionEnabled(boolean enabled) {
    // setActionEnabled(false) followed by setActionEnabled(true) leaves only the true command
    // queued, since AddToEndSingleStrategy drops the earlier command of the same class.
    InviteFriendsViewState.SetActionEnabledCommand command = new InviteFriendsViewState.SetActionEnabledCommand(enabled);
    commandQueue.beforeApply(command);
    if(this.mViews == null || this.mViews.isEmpty()) {
      return;
    }
    for( InviteFriendsView view : this.mViews ) {
      getCurrentState(view).add(command);
      view.setActionEnabled(enabled);
    }
    commandQueue.afterApply(command);
  }

  @Override
  public void showError(Throwable error) {
    InviteFriendsViewState.ShowErrorCommand command = new InviteFriendsViewState.ShowErrorCommand(error);
    commandQueue.beforeApply(command);
    // With no view attached, afterApply is skipped and the error stays queued. The first view to
    // attach gets it on replay, and the strategy then removes it.
    if(this.mViews == null || this.mViews.isEmpty()) {
      return;
    }
    for( InviteFriendsView view : this.mViews ) {
      getCurrentState(view).add(command);
      view.showError(error);
    }
    commandQueue.afterApply(command);
  }

  @Override
  public void bindAd(Ad[] ads) {
    // The ads array is kept by reference, so a replay hands the view the same array object.
    InviteFriendsViewState.BindAdCommand command = new InviteFriendsViewState.BindAdCommand(ads);
    commandQueue.beforeApply(command);
    if(this.mViews == null || this.mViews.isEmpty()) {
      return;
    }
    for( InviteFriendsView view : this.mViews ) {
      getCurrentState(view).add(command);
      view.bindAd(ads);
    }
    commandQueue.afterApply(command);
  }

  public class ShowInfoCommand extends ViewCommand<InviteFriendsView> {
    public final InviteFriendsView.Info info;

    @SuppressWarnings("unchecked")
    ShowInfoCommand(InviteFriendsView.Info info) {
      super("showInfo", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.info = info;
    }

    @Override
    public void apply(InviteFriendsView view) {
      view.showInfo(this.info);
      InviteFriendsViewState.this.getCurrentState(view).add(this);
    }
  }

  public class ShowCopiedMessageCommand extends ViewCommand<InviteFriendsView> {
    @SuppressWarnings("unchecked")
    ShowCopiedMessageCommand() {
      super("showCopiedMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(InviteFriendsView view) {
      view.showCopiedMessage();
      InviteFriendsViewState.this.getCurrentState(view).add(this);
    }
  }

  public class SetActionEnabledCommand extends ViewCommand<InviteFriendsView> {
    public final boolean enabled;

    @SuppressWarnings("unchecked")
    SetActionEnabledCommand(boolean enabled) {
      super("setActionEnabled", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.enabled = enabled;
    }

    @Override
    public void apply(InviteFriendsView view) {
      view.setActionEnabled(this.enabled);
      InviteFriendsViewState.this.getCurrentState(view).add(this);
    }
  }

  public class ShowErrorCommand extends ViewCommand<InviteFriendsView> {
    public final Throwable error;

    @SuppressWarnings("unchecked")
    ShowErrorCommand(Throwable error) {
      super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(InviteFriendsView view) {
      view.showError(this.error);
      InviteFriendsViewState.this.getCurrentState(view).add(this);
    }
  }

  public class BindAdCommand extends ViewCommand<InviteFriendsView> {
    public final Ad[] ads;

    @SuppressWarnings("unchecked")
    BindAdCommand(Ad[] ads) {
      super("bindAd", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.ads = ads;
    }

    @Override
    public void apply(InviteFriendsView view) {
      view.bindAd(this.ads);
      InviteFriendsViewState.this.getCurrentState(view).add(this);
    }
  }

  /**
   * The commands this view has been given; MvpViewState kept this per-view set before Moxy 1.5.
   */
  protected java.util.Set<com.arellomobile.mvp.viewstate.ViewCommand<InviteFriendsView>> getCurrentState(InviteFriendsView view) {
    // The first call for a view creates its set and stores it in mViewStates, so later calls and
    // apply() add to that same set.
    java.util.Set<com.arellomobile.mvp.viewstate.ViewCommand<InviteFriendsView>> currentState = mViewStates.get(view);
    if (currentState == null) {
      // A WeakHashMap holds its keys weakly, so a command referenced nowhere else, such as one the
      // queue has dropped, can leave this set without an explicit remove.
      currentState = java.util.Collections.newSetFromMap(
        new java.util.WeakHashMap<com.arellomobile.mvp.viewstate.ViewCommand<InviteFriendsView>, Boolean>());
      mViewStates.put(view, currentState);
    }
    return currentState;
  }
}
