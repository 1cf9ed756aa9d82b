/*
 * Stands between RpsPresenter and its views. Each RpsView call is recorded as a command in a
 * queue, applied to every attached view, and replayed by restoreState when a view comes back.
 * toState commands use AddToEndSingleStrategy, so only the latest state stays queued. showError
 * and bindAd use OneExecutionStateStrategy, which in Moxy runs a command once and then drops it
 * from the queue. Each view also keeps a weakly held set of the commands it has received, which
 * restoreState hands to the queue when it reapplies.
 */
package com.dravalin.xsgo.mvp.rps;

import com.dravalin.share.api.ads.Ad;
import java.util.Set;

@SuppressWarnings({
    "unused",
    "unchecked",
    "RedundantIfStatement",
    "UnusedAssignment",
    "UnnecessaryLocalVariable",
    "rawtypes"
})
public class RpsViewState extends com.arellomobile.mvp.viewstate.MvpViewState<RpsView> implements RpsView {

    private com.arellomobile.mvp.viewstate.ViewCommands<RpsView> commandQueue = new com.arellomobile.mvp.viewstate.ViewCommands<>();

    @Override
    public void restoreState(RpsView view, Set<com.arellomobile.mvp.viewstate.ViewCommand<RpsView>> currentState) {
        // An empty queue has nothing to replay, so the view is left as it is.
        if (!commandQueue.isEmpty()) {
            commandQueue.reapply(view, currentState);
        }
    }

    @Override
    public void toState(StateData stateData) {
        ToStateCommand command = new ToStateCommand(stateData);
        // The command enters the queue before any view sees it, so the strategy can first drop
        // older commands that share the toState tag.
        commandQueue.beforeApply(command);

        // With no view attached, only the queue changes and afterApply is skipped; the command
        // waits in the queue for a later restoreState.
        if (mViews != null && !mViews.isEmpty()) {
            for (RpsView __mvpView : mViews) {
                // Adding the command to this view's set before calling the view marks it as
                // already delivered there.
                this.getCurrentState(__mvpView).add(command);
                __mvpView.toState(
                        stateData);
            }

            // afterApply runs once, after every view has been called, which lets the strategy
            // remove one-shot commands.
            commandQueue.afterApply(command);
        }
    }

    @Override
    public void showError(Throwable error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        commandQueue.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (RpsView __mvpView : mViews) {
                this.getCurrentState(__mvpView).add(command);
                __mvpView.showError(
                        error);
            }

            commandQueue.afterApply(command);
        }
    }

    @Override
    public void bindAd(Ad[] ads) {
        BindAdCommand command = new BindAdCommand(ads);
        commandQueue.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (RpsView __mvpView : mViews) {
                this.getCurrentState(__mvpView).add(command);
                __mvpView.bindAd(
                        ads);
            }

            commandQueue.afterApply(command);
        }
    }

    /** The presenter's name for toState. */
    @Override
    public void showState(StateData stateData) {
        // Builds the same ToStateCommand as toState, so a showState call is queued and replayed as
        // toState.
        toState(stateData);
    }

    public class ShowErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<RpsView> {
        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(RpsView mvpView) {

            mvpView.showError(
                    error);

            // Records delivery to this view during a replay, as the direct call paths above do.
            RpsViewState.this.getCurrentState(mvpView).add(this);
        }
    }

    public class BindAdCommand extends com.arellomobile.mvp.viewstate.ViewCommand<RpsView> {
        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            super("bindAd", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.ads = ads;
        }

        @Override
        public void apply(RpsView mvpView) {

            mvpView.bindAd(
                    ads);

            RpsViewState.this.getCurrentState(mvpView).add(this);
        }
    }

    public class ToStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<RpsView> {
        public final StateData state;

        ToStateCommand(StateData state) {
            // The toState tag with AddToEndSingleStrategy keeps only the newest state queued:
            // after toState(a) and then toState(b), only b is replayed.
            super("toState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(RpsView mvpView) {

            mvpView.toState(
                    state);

            RpsViewState.this.getCurrentState(mvpView).add(this);
        }
    }

    /**
     * The commands this view has been given; MvpViewState kept this per-view set before Moxy 1.5.
     */
    protected java.util.Set<com.arellomobile.mvp.viewstate.ViewCommand<RpsView>> getCurrentState(RpsView view) {
        // Sets live in mViewStates, one per view; a missing entry means this view has not been
        // given a command yet.
        java.util.Set<com.arellomobile.mvp.viewstate.ViewCommand<RpsView>> currentState = mViewStates.get(view);
        if (currentState == null) {
            // Weak keys let an entry disappear once nothing else refers to its command.
            currentState = java.util.Collections.newSetFromMap(
                new java.util.WeakHashMap<com.arellomobile.mvp.viewstate.ViewCommand<RpsView>, Boolean>());
            // Storing the new set means later calls for the same view add to it rather than start
            // over.
            mViewStates.put(view, currentState);
        }
        return currentState;
    }
}
