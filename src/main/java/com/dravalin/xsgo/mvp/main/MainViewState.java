/*
 * Moxy view state for the main screen. It stands in for MainView, so presenter calls land here
 * first. Each method wraps its arguments in a command and runs the queue's beforeApply. It then
 * forwards the call to every attached view, adding the command to that view's current-state set,
 * and finishes with afterApply. restoreState replays queued commands to a view that attaches
 * later. Balance, timer, button and update-dialog commands keep their latest value, while errors,
 * ads and quest updates are delivered once.
 */
package com.dravalin.xsgo.mvp.main;

import com.dravalin.share.api.ads.Ad;
import com.dravalin.share.api.appinfo.AppVerRepo;
import com.dravalin.xsgo.api.quest.Quest;

import java.util.Set;

public class MainViewState extends com.arellomobile.mvp.viewstate.MvpViewState<MainView> implements MainView {

    /**
     * A single queue serves all command types. Each command's strategy decides what stays in it,
     * and restoreState replays from it.
     */
    private com.arellomobile.mvp.viewstate.ViewCommands<MainView> commands = new com.arellomobile.mvp.viewstate.ViewCommands<>();

    @Override
    public void restoreState(MainView view, Set<com.arellomobile.mvp.viewstate.ViewCommand<MainView>> currentState) {
        // Nothing is replayed from an empty queue. reapply skips commands already present in the
        // view's currentState set.
        if (!commands.isEmpty()) {
            commands.reapply(view, currentState);
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the newest showBalanceView in the queue, placed after the
     * commands that came before it.
     */
    public class ShowBalanceViewCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {

        ShowBalanceViewCommand() {
            super("showBalanceView", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showBalanceView();
            // Marking the command as delivered stops a later restore from sending it to this view
            // again.
            MainViewState.this.getCurrentState(mvpView).add(this);
        }
    } // end class ShowBalanceViewCommand



    @Override
    public void showBalanceView() {
        ShowBalanceViewCommand command = new ShowBalanceViewCommand();
        // beforeApply runs before the view check, so the command is queued even when no view is
        // attached.
        commands.beforeApply(command);
        // Returning here skips afterApply, so the command stays queued and is replayed on the next
        // attach, whatever its strategy.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

            for (MainView view : mViews) {
                getCurrentState(view).add(command);
                view.showBalanceView();
            }

        // afterApply is where a one-shot strategy removes the command after delivery.
        commands.afterApply(command);
    }

    /**
     * Calling setTimeForTopRemains(60000) and then setTimeForTopRemains(30000) leaves only the
     * 30000 command queued, because AddToEndSingle replaces by command class.
     */
    public class SetTimeForTopRemainsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {
        public final long remainingTime;

        SetTimeForTopRemainsCommand(long remainingTime) {
            super("setTimeForTopRemains", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.remainingTime = remainingTime;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.setTimeForTopRemains(this.remainingTime);
            MainViewState.this.getCurrentState(mvpView).add(this);
        }
    } // end class SetTimeForTopRemainsCommand



    @Override
    public void setTimeForTopRemains(long remainingTime) {
        SetTimeForTopRemainsCommand command = new SetTimeForTopRemainsCommand(remainingTime);
        commands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

            for (MainView view : mViews) {
                getCurrentState(view).add(command);
                view.setTimeForTopRemains(remainingTime);
            }

        commands.afterApply(command);
    }

    /**
     * This command is a different class from SetTimeForTopRemainsCommand, so hiding does not
     * remove a queued set command. After set, then hide, replay sends both in that order and the
     * view ends up hidden.
     */
    public class HideTimeForTopRemainsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {

        HideTimeForTopRemainsCommand() {
            super("hideTimeForTopRemains", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.hideTimeForTopRemains();
            MainViewState.this.getCurrentState(mvpView).add(this);
        }
    } // end class HideTimeForTopRemainsCommand



    @Override
    public void hideTimeForTopRemains() {
        HideTimeForTopRemainsCommand command = new HideTimeForTopRemainsCommand();
        commands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

            for (MainView view : mViews) {
                getCurrentState(view).add(command);
                view.hideTimeForTopRemains();
            }

        commands.afterApply(command);
    }

    /**
     * Only the latest visibility value is queued. After setRpsButton(true) and then
     * setRpsButton(false), a recreated view receives only false.
     */
    public class SetRpsButtonCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {
        public final boolean rpsVisible;

        SetRpsButtonCommand(boolean rpsVisible) {
            super("setRpsButton", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.rpsVisible = rpsVisible;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.setRpsButton(this.rpsVisible);
            MainViewState.this.getCurrentState(mvpView).add(this);
        }
    } // end class SetRpsButtonCommand



    @Override
    public void setRpsButton(boolean rpsVisible) {
        SetRpsButtonCommand command = new SetRpsButtonCommand(rpsVisible);
        commands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

            for (MainView view : mViews) {
                getCurrentState(view).add(command);
                view.setRpsButton(rpsVisible);
            }

        commands.afterApply(command);
    }
    /**
     * OneExecutionStateStrategy removes the command in afterApply. An error reaches the views
     * attached at that moment and is not shown again after recreation.
     */
    public class ShowErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {
        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showError(this.error);
            MainViewState.this.getCurrentState(mvpView).add(this);
        }
    } // end class ShowErrorCommand



    @Override
    public void showError(Throwable throwable) {
        ShowErrorCommand command = new ShowErrorCommand(throwable);
        commands.beforeApply(command);
        // Same early return as the other methods: with no view attached, the error stays queued
        // until one attaches.
        if(mViews == null || mViews.isEmpty()) return;
        for(MainView view : mViews) {
            getCurrentState(view).add(command);
            view.showError(throwable);
        }
        commands.afterApply(command);
    }

    /**
     * The ads array is delivered once and then dropped from the queue.
     */
    public class BindAdCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {
        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            super("bindAd", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.ads = ads;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.bindAd(this.ads);
            MainViewState.this.getCurrentState(mvpView).add(this);
        }
    } // end class BindAdCommand



    @Override
    public void bindAd(Ad[] ads) {
        BindAdCommand command = new BindAdCommand(ads);
        commands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

            for (MainView view : mViews) {
                getCurrentState(view).add(command);
                view.bindAd(ads);
            }

        commands.afterApply(command);
    }

    /**
     * One-shot and, unlike AddToEndSingle, it does not replace earlier entries. Three quest
     * updates issued while no view is attached all stay queued and replay in order on attach.
     */
    public class EnqueueShowQuestUpdateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {
        public final Quest quest;

        EnqueueShowQuestUpdateCommand(Quest quest) {
            super("enqueueShowQuestUpdate", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.quest = quest;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.enqueueShowQuestUpdate(this.quest);
            MainViewState.this.getCurrentState(mvpView).add(this);
        }
    } // end class EnqueueShowQuestUpdateCommand



    @Override
    public void enqueueShowQuestUpdate(Quest quest) {
        EnqueueShowQuestUpdateCommand command = new EnqueueShowQuestUpdateCommand(quest);
        commands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

            for (MainView view : mViews) {
                getCurrentState(view).add(command);
                view.enqueueShowQuestUpdate(quest);
            }

        commands.afterApply(command);
    }
    /**
     * Keeps the version given by the presenter. Only the newest showUpdateDialog stays queued for
     * replay.
     */
    public class ShowUpdateDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {
        public final AppVerRepo.AppVersion updateInfo;

        ShowUpdateDialogCommand(AppVerRepo.AppVersion updateInfo) {
            super("showUpdateDialog", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.updateInfo = updateInfo;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showUpdateDialog(this.updateInfo);
            MainViewState.this.getCurrentState(mvpView).add(this);
        }
    } // end class ShowUpdateDialogCommand



    @Override
    public void showUpdateDialog(AppVerRepo.AppVersion updateInfo) {
        ShowUpdateDialogCommand command = new ShowUpdateDialogCommand(updateInfo);
        commands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

            for (MainView view : mViews) {
                getCurrentState(view).add(command);
                view.showUpdateDialog(updateInfo);
            }

        commands.afterApply(command);
    }

    /**
     * The commands this view has been given; MvpViewState kept this per-view set before Moxy 1.5.
     */
    protected java.util.Set<com.arellomobile.mvp.viewstate.ViewCommand<MainView>> getCurrentState(MainView view) {
        // mViewStates is inherited from MvpViewState and keyed by view.
        java.util.Set<com.arellomobile.mvp.viewstate.ViewCommand<MainView>> currentState = mViewStates.get(view);
        if (currentState == null) {
            // The set holds commands weakly, so a command can disappear from it once nothing else
            // references it, such as after its strategy drops it from the queue.
            currentState = java.util.Collections.newSetFromMap(
                new java.util.WeakHashMap<com.arellomobile.mvp.viewstate.ViewCommand<MainView>, Boolean>());
            // The set is stored back so that later calls for this view add to the same set.
            mViewStates.put(view, currentState);
        }
        return currentState;
    }
}
