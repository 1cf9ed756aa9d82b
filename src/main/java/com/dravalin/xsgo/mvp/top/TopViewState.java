/*
 * Moxy view state for TopView. Every view call is wrapped in a command, queued under its strategy,
 * applied to each attached view and recorded in that view's set of received commands. restoreState
 * replays the queued commands to a view that attaches later. Loading, data and refresh commands
 * use AddToEndSingleStrategy, while the error-message and ad commands use
 * OneExecutionStateStrategy.
 */
package com.dravalin.xsgo.mvp.top;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.dravalin.share.api.ads.Ad;
import com.dravalin.xsgo.api.model.top.Top;
import java.util.List;
import java.util.Set;

public class TopViewState extends MvpViewState<TopView> implements TopView {

    /**
     * One queue shared across all views; the strategies decide which commands stay in it for
     * replay.
     */
    private ViewCommands<TopView> commandQueue = new ViewCommands<>();

    @Override
    public void restoreState(TopView view, Set<ViewCommand<TopView>> currentState) {
        if (!commandQueue.isEmpty()) {
            // Each replayed command's apply adds itself to currentState, so the view's record
            // grows as it is restored.
            commandQueue.reapply(view, currentState);
        }
    }

    @Override
    public void setData(List<Top> data) {
        SetDataCommand command = new SetDataCommand(data);
        // beforeApply runs before any view is touched, so the command is queued even when no view
        // is attached.
        commandQueue.beforeApply(command);

        // mViews may be null or empty before the first attach. In that case the command is only
        // queued and afterApply is skipped.
        if (mViews != null && !mViews.isEmpty()) {
            for (TopView view : mViews) {
                getCurrentState(view).add(command);
                view.setData(data);
            }

            // afterApply runs once, after every attached view has been called, and only when at
            // least one view was attached.
            commandQueue.afterApply(command);
        }

    }

    @Override
    public void showProgress() {
        ShowLoadingProgressCommand command = new ShowLoadingProgressCommand();
        commandQueue.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (TopView view : mViews) {
                getCurrentState(view).add(command);
                view.showProgress();
            }

            commandQueue.afterApply(command);
        }

    }

    @Override
    public void hideProgress() {
        HideLoadingProgressCommand command = new HideLoadingProgressCommand();
        commandQueue.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (TopView view : mViews) {
                getCurrentState(view).add(command);
                view.hideProgress();
            }

            commandQueue.afterApply(command);
        }

    }

    @Override
    public void showError(Throwable throwable) {
        // Note the mapping: showError is wrapped in ShowLoadingErrorCommand, and showErrorMessage
        // below is wrapped in ShowErrorCommand.
        ShowLoadingErrorCommand command = new ShowLoadingErrorCommand(throwable);
        commandQueue.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (TopView view : mViews) {
                getCurrentState(view).add(command);
                view.showError(throwable);
            }

            commandQueue.afterApply(command);
        }

    }

    @Override
    public void hideRefreshing() {
        // hideRefreshing is wrapped in HideLoadingErrorCommand, tagged "hideLoadingError".
        HideLoadingErrorCommand command = new HideLoadingErrorCommand();
        commandQueue.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (TopView view : mViews) {
                getCurrentState(view).add(command);
                view.hideRefreshing();
            }

            commandQueue.afterApply(command);
        }

    }

    @Override
    public void showErrorMessage(Throwable throwable) {
        ShowErrorCommand command = new ShowErrorCommand(throwable);
        commandQueue.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (TopView view : mViews) {
                getCurrentState(view).add(command);
                view.showErrorMessage(throwable);
            }

            commandQueue.afterApply(command);
        }

    }

    @Override
    public void bindAd(Ad[] mAdArray) {
        BindAdCommand command = new BindAdCommand(mAdArray);
        // Example: bindAd called with no view attached leaves the command queued without
        // afterApply, so the next restoreState delivers it.
        commandQueue.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (TopView view : mViews) {
                getCurrentState(view).add(command);
                view.bindAd(mAdArray);
            }

            commandQueue.afterApply(command);
        }

    }

    /**
     * Holds the ad array reference as given; replay passes that same array to the view.
     */
    public class BindAdCommand extends ViewCommand<TopView> {
        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            super("bindAd", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.ads = ads;
        }

        @Override
        public void apply(TopView mvpView) {
            mvpView.bindAd(ads);

            // Adding this command to the view's record marks the replayed command as received by
            // that view.
            TopViewState.this.getCurrentState(mvpView).add(this);
        }
    }

    /**
     * Despite its name and tag, it replays showErrorMessage, not showError.
     */
    public class ShowErrorCommand extends ViewCommand<TopView> {
        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(TopView mvpView) {
            mvpView.showErrorMessage(error);

            TopViewState.this.getCurrentState(mvpView).add(this);
        }
    }

    /**
     * Tagged as a loading-error hide, but apply calls hideRefreshing.
     */
    public class HideLoadingErrorCommand extends ViewCommand<TopView> {
        HideLoadingErrorCommand() {
            super("hideLoadingError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TopView mvpView) {
            mvpView.hideRefreshing();

            TopViewState.this.getCurrentState(mvpView).add(this);
        }
    }

    /**
     * Replays showError with the stored throwable, and stays in the queue under
     * AddToEndSingleStrategy for later views.
     */
    public class ShowLoadingErrorCommand extends ViewCommand<TopView> {
        public final Throwable error;

        ShowLoadingErrorCommand(Throwable error) {
            super("showLoadingError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(TopView mvpView) {
            mvpView.showError(error);

            TopViewState.this.getCurrentState(mvpView).add(this);
        }
    }

    public class HideLoadingProgressCommand extends ViewCommand<TopView> {
        HideLoadingProgressCommand() {
            super("hideLoadingProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TopView mvpView) {
            mvpView.hideProgress();

            TopViewState.this.getCurrentState(mvpView).add(this);
        }
    }

    public class ShowLoadingProgressCommand extends ViewCommand<TopView> {
        ShowLoadingProgressCommand() {
            super("showLoadingProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TopView mvpView) {
            mvpView.showProgress();

            TopViewState.this.getCurrentState(mvpView).add(this);
        }
    }

    /**
     * Holds the list reference passed to setData, so a later change to that list shows up when the
     * command is replayed.
     */
    public class SetDataCommand extends ViewCommand<TopView> {
        public final List<Top> data;

        SetDataCommand(List<Top> data) {
            super("setData", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(TopView mvpView) {
            mvpView.setData(data);

            TopViewState.this.getCurrentState(mvpView).add(this);
        }
    }

    /**
     * The commands this view has been given; MvpViewState kept this per-view set before Moxy 1.5.
     */
    protected java.util.Set<com.arellomobile.mvp.viewstate.ViewCommand<TopView>> getCurrentState(TopView view) {
        // mViewStates maps each view to its record, and a view seen for the first time gets a new
        // set.
        java.util.Set<com.arellomobile.mvp.viewstate.ViewCommand<TopView>> currentState = mViewStates.get(view);
        if (currentState == null) {
            // The set is backed by a WeakHashMap, so it holds commands weakly. A command no longer
            // referenced elsewhere, such as one dropped from the queue, may disappear from the
            // record.
            currentState = java.util.Collections.newSetFromMap(
                new java.util.WeakHashMap<com.arellomobile.mvp.viewstate.ViewCommand<TopView>, Boolean>());
            mViewStates.put(view, currentState);
        }
        return currentState;
    }
}
