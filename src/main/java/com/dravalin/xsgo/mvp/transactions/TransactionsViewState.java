/*
 * Moxy view state for TransactionsView. Each view method wraps its arguments in a command and
 * hands it to viewCommands, then delivers it to every attached view and records it in that view's
 * own set. viewCommands keeps or drops each command according to the command's strategy class.
 * restoreState replays the kept commands on a view that attaches later, so a recreated screen gets
 * back its progress, error, empty and list state. The pagination-named methods create no commands
 * of their own.
 */
package com.dravalin.xsgo.mvp.transactions;

import com.dravalin.share.api.ads.Ad;
import com.dravalin.xsgo.api.model.transactions.NetEvent;

import java.util.List;
import java.util.Set;

// Records every view command and forwards it to the currently attached views.
public class TransactionsViewState extends com.arellomobile.mvp.viewstate.MvpViewState<TransactionsView> implements TransactionsView {

    /**
     * Holds the commands that restoreState replays; what stays here after beforeApply and
     * afterApply depends on each command's strategy class.
     */
    private com.arellomobile.mvp.viewstate.ViewCommands<TransactionsView> viewCommands = new com.arellomobile.mvp.viewstate.ViewCommands<>();

    @Override
    public void restoreState(TransactionsView view, Set<com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView>> set) {
        // There is nothing to replay when no command has been kept. Otherwise the view's own
        // command set is passed so that reapply can tell which commands this view already has.
        if (!viewCommands.isEmpty()) {
            viewCommands.reapply(view, set);
        }
    }

    @Override
    public void showError(Throwable throwable) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(throwable);
        // beforeApply runs before any view is touched, so the command is in viewCommands even when
        // no view is attached.
        viewCommands.beforeApply(showErrorCommand);

        // With no attached views the loop and afterApply are both skipped; the command then waits
        // in viewCommands and is delivered by restoreState once a view attaches.
        if (mViews != null && !mViews.isEmpty()) {
            for (TransactionsView view : mViews) {
                // The command goes into the view's set before the call, marking it as already
                // delivered to this view.
                getCurrentState(view).add(showErrorCommand);
                view.showError(throwable);
            }
            // afterApply lets the one-execution strategy drop the error once it has reached the
            // views, so a later reattach does not show it again.
            viewCommands.afterApply(showErrorCommand);
        }
    }

    /**
     * Replayable form of showError; it keeps the throwable so that a view attaching later sees the
     * same error.
     */
    public class ShowErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView> {
        public final Throwable throwable;

        ShowErrorCommand(Throwable throwable) {
            super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(TransactionsView view) {
            view.showError(throwable);
            // A replay marks the command as delivered to this view, matching what showError does
            // for views that are live.
            TransactionsViewState.this.getCurrentState(view).add(this);
        }
    }

    @Override
    public void bindAd(Ad[] netAds) {
        BindAdCommand bindAdCommand = new BindAdCommand(netAds);
        // Ads also use the one-execution strategy, so a bound ad array is given to the views once
        // and is not replayed after it has been delivered.
        viewCommands.beforeApply(bindAdCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (TransactionsView view : mViews) {
                getCurrentState(view).add(bindAdCommand);
                view.bindAd(netAds);
            }
            viewCommands.afterApply(bindAdCommand);
        }
    }

    public class BindAdCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView> {
        /**
         * The array reference is stored as passed, so a replay hands the view the same array
         * object.
         */
        public final Ad[] ads;

        BindAdCommand(Ad[] netAds) {
            super("bindAd", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.ads = netAds;
        }

        @Override
        public void apply(TransactionsView view) {
            view.bindAd(ads);
            TransactionsViewState.this.getCurrentState(view).add(this);
        }
    }

    @Override
    public void showLoadingProgress() {
        ShowLoadingProgressCommand showLoadingProgressCommand = new ShowLoadingProgressCommand();
        // AddToEndSingleStrategy keeps only the newest command of this type. For example, calling
        // showLoadingProgress twice while no view is attached leaves one command, so the view
        // shows progress once on reattach.
        viewCommands.beforeApply(showLoadingProgressCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (TransactionsView view : mViews) {
                getCurrentState(view).add(showLoadingProgressCommand);
                view.showLoadingProgress();
            }
            viewCommands.afterApply(showLoadingProgressCommand);
        }
    }

    public class ShowLoadingProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView> {

        ShowLoadingProgressCommand() {
            super("showLoadingProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TransactionsView view) {
            view.showLoadingProgress();
            TransactionsViewState.this.getCurrentState(view).add(this);
        }
    }

    @Override
    public void showLoadingError(Throwable throwable) {
        ShowLoadingErrorCommand showLoadingErrorCommand = new ShowLoadingErrorCommand(throwable);
        // Unlike showError, this error uses AddToEndSingleStrategy, so the latest loading error
        // stays in viewCommands and is shown again to a view that reattaches.
        viewCommands.beforeApply(showLoadingErrorCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (TransactionsView view : mViews) {
                getCurrentState(view).add(showLoadingErrorCommand);
                view.showLoadingError(throwable);
            }
            viewCommands.afterApply(showLoadingErrorCommand);
        }
    }

    public class ShowLoadingErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView> {
        public final Throwable throwable;

        ShowLoadingErrorCommand(Throwable throwable) {
            super("showLoadingError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(TransactionsView view) {
            view.showLoadingError(throwable);
            TransactionsViewState.this.getCurrentState(view).add(this);
        }
    }

    @Override
    public void showLoadingErrorSnack(Throwable throwable, kotlin.jvm.functions.Function0<kotlin.Unit> retry) {
        ShowLoadingErrorSnackCommand showLoadingErrorSnackCommand = new ShowLoadingErrorSnackCommand(throwable, retry);
        // The retry callback is stored with the command, so a replay to a reattached view hands it
        // the same function to invoke.
        viewCommands.beforeApply(showLoadingErrorSnackCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (TransactionsView view : mViews) {
                getCurrentState(view).add(showLoadingErrorSnackCommand);
                view.showLoadingErrorSnack(throwable, retry);
            }
            viewCommands.afterApply(showLoadingErrorSnackCommand);
        }
    }

    public class ShowLoadingErrorSnackCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView> {
        public final Throwable throwable;
        public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;
        ShowLoadingErrorSnackCommand(Throwable throwable, kotlin.jvm.functions.Function0<kotlin.Unit> retry) {
            super("showLoadingErrorSnack", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.throwable = throwable;
            callback = retry;
        }

        @Override
        public void apply(TransactionsView view) {
            view.showLoadingErrorSnack(throwable, callback);
            TransactionsViewState.this.getCurrentState(view).add(this);
        }
    }

    @Override
    public void hideLoadingError() {
        HideLoadingErrorCommand hideLoadingErrorCommand = new HideLoadingErrorCommand();
        // This command is kept alongside any ShowLoadingErrorCommand; because replay follows call
        // order, an old loading error that was hidden afterwards ends up hidden again.
        viewCommands.beforeApply(hideLoadingErrorCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (TransactionsView view : mViews) {
                getCurrentState(view).add(hideLoadingErrorCommand);
                view.hideLoadingError();
            }
            viewCommands.afterApply(hideLoadingErrorCommand);
        }
    }

    public class HideLoadingErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView> {

        HideLoadingErrorCommand() {
            super("hideLoadingError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TransactionsView view) {
            view.hideLoadingError();
            TransactionsViewState.this.getCurrentState(view).add(this);
        }
    }

    @Override
    public void showEmptyMessage() {
        ShowEmptyMessageCommand showEmptyMessageCommand = new ShowEmptyMessageCommand();
        // Showing and hiding the empty message pair up the same way as the progress commands, and
        // each keeps only its latest instance.
        viewCommands.beforeApply(showEmptyMessageCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (TransactionsView view : mViews) {
                getCurrentState(view).add(showEmptyMessageCommand);
                view.showEmptyMessage();
            }
            viewCommands.afterApply(showEmptyMessageCommand);
        }
    }

    public class ShowEmptyMessageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView> {

        ShowEmptyMessageCommand() {
            super("showEmptyMessage", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TransactionsView view) {
            view.showEmptyMessage();
            TransactionsViewState.this.getCurrentState(view).add(this);
        }
    }

    @Override
    public void hideEmptyMessage() {
        HideEmptyMessageCommand hideEmptyMessageCommand = new HideEmptyMessageCommand();
        viewCommands.beforeApply(hideEmptyMessageCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (TransactionsView view : mViews) {
                getCurrentState(view).add(hideEmptyMessageCommand);
                view.hideEmptyMessage();
            }
            viewCommands.afterApply(hideEmptyMessageCommand);
        }
    }

    public class HideEmptyMessageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView> {

        HideEmptyMessageCommand() {
            super("hideEmptyMessage", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TransactionsView view) {
            view.hideEmptyMessage();
            TransactionsViewState.this.getCurrentState(view).add(this);
        }
    }

    @Override
    public void hideLoadingProgress() {
        HideLoadingProgressCommand hideLoadingProgressCommand = new HideLoadingProgressCommand();
        // Show and hide progress are different command classes, so both are kept. Replay runs them
        // in call order, so showLoadingProgress followed by hideLoadingProgress leaves progress
        // hidden.
        viewCommands.beforeApply(hideLoadingProgressCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (TransactionsView view : mViews) {
                getCurrentState(view).add(hideLoadingProgressCommand);
                view.hideLoadingProgress();
            }
            viewCommands.afterApply(hideLoadingProgressCommand);
        }
    }

    public class HideLoadingProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView> {

        HideLoadingProgressCommand() {
            super("hideLoadingProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TransactionsView view) {
            view.hideLoadingProgress();
            TransactionsViewState.this.getCurrentState(view).add(this);
        }
    }

    @Override
    public void addData(List<? extends NetEvent> items) {
        // AddToEndStrategy keeps every addData command, so each page is replayed in order. For
        // example, two calls with 20 items each give a reattached view both batches, 40 items in
        // all.
        AddDataCommand addDataCommand = new AddDataCommand(items);
        viewCommands.beforeApply(addDataCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (TransactionsView view : mViews) {
                getCurrentState(view).add(addDataCommand);
                view.addData(items);
            }
            viewCommands.afterApply(addDataCommand);
        }
    }

    public class AddDataCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView> {
        /**
         * The list reference is held for replay, so the same list object is passed to the view
         * again.
         */
        public final List<? extends NetEvent> data;

        AddDataCommand(List<? extends NetEvent> items) {
            super("addData", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.data = items;
        }

        @Override
        public void apply(TransactionsView view) {
            view.addData(data);
            TransactionsViewState.this.getCurrentState(view).add(this);
        }
    }

    // The pagination calls under their PaginateView names, recorded as the commands above.

    @Override
    public void addItems(List<? extends NetEvent> data) {
        // Pagination results go through addData and are recorded as AddDataCommand, so they are
        // replayed under the same keep-every-page rule.
        addData(data);
    }

    @Override
    public void showErrorWithRetry(Throwable ex, kotlin.jvm.functions.Function0<kotlin.Unit> onRetry) {
        // The retry function becomes the snack command's callback.
        showLoadingErrorSnack(ex, onRetry);
    }

    @Override
    public void showLoading() {
        showLoadingProgress();
    }

    @Override
    public void hideLoading() {
        hideLoadingProgress();
    }

    @Override
    public void hideFooter() {
        hideLoadingError();
    }

    @Override
    public void showEmpty() {
        showEmptyMessage();
    }

    @Override
    public void clearError() {
        hideEmptyMessage();
    }

    /**
     * The commands this view has been given; MvpViewState kept this per-view set before Moxy 1.5.
     */
    protected java.util.Set<com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView>> getCurrentState(TransactionsView view) {
        // Looks up this view's set in the inherited mViewStates map, creating and storing an empty
        // one on first use so that later calls for the same view share it.
        java.util.Set<com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView>> currentState = mViewStates.get(view);
        if (currentState == null) {
            // The set is backed by a WeakHashMap, so it holds its commands weakly, and an entry
            // can vanish once no other reference to that command remains.
            currentState = java.util.Collections.newSetFromMap(
                new java.util.WeakHashMap<com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView>, Boolean>());
            mViewStates.put(view, currentState);
        }
        return currentState;
    }
}
