/*
 * Records each call made to the prizes screen's view as a Moxy command object, keeps those
 * commands in a shared queue, and forwards each call to the PrizesView instances currently
 * attached. Each main view method builds its command and lets the command's strategy update the
 * queue in viewCommands. It then delivers the command to each attached view and marks it in that
 * view's own set of received commands. When a view attaches again, restoreState replays the queue,
 * and the per-view sets from getCurrentState let replay skip what that view already got. The alias
 * methods at the end call the main methods, so they share the same commands and queue.
 */
package com.dravalin.xsgo.mvp.prizes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.dravalin.share.api.ads.Ad;
import com.dravalin.xsgo.api.trade.Prize;
import com.dravalin.xsgo.api.trade.SendPrizeResult;
import java.util.List;
import java.util.Set;

/**
 * Being both the state holder and a PrizesView lets a presenter call this object like a real view,
 * whether or not a view is attached at the moment.
 */
public class PrizesViewState extends MvpViewState<PrizesView> implements PrizesView {

    /**
     * Queue of commands shared by all attached views; it outlives any single view, which is what
     * lets a recreated view be brought back to the latest state.
     */
    private ViewCommands<PrizesView> viewCommands = new ViewCommands<>();

    @Override
    public void restoreState(PrizesView view, Set<ViewCommand<PrizesView>> currentState) {
        // With an empty queue there is nothing to replay, so reapply is skipped.
        if (!this.viewCommands.isEmpty()) {
            // Replays the queued commands onto the view in queue order; currentState is that
            // view's set of commands it has already received, so those are not run on it a second
            // time.
            this.viewCommands.reapply(view, currentState);
        }
    }

    @Override
    public void showSendingProgress() {
        ShowSendingProgressCommand command = new ShowSendingProgressCommand();
        // The strategy named by the command decides how the queue changes; with
        // AddToEndSingleStrategy an earlier command of the same kind is dropped and this one
        // appended, so calling showSendingProgress twice leaves one queued entry, not two.
        this.viewCommands.beforeApply(command);
        // With no view attached the command is only queued, to be shown later through
        // restoreState, and afterApply is skipped as well.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (PrizesView view : this.mViews) {
                // Adding the command to this view's set records it as delivered, so a later
                // restoreState for the same view does not repeat it.
                getCurrentState(view).add(command);
                view.showSendingProgress();
            }
            // afterApply gives the strategy its second step after every attached view has been
            // served; every method in this class uses this same order of build, beforeApply,
            // deliver, afterApply.
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideSendingProgress() {
        HideSendingProgressCommand command = new HideSendingProgressCommand();
        this.viewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (PrizesView view : this.mViews) {
                getCurrentState(view).add(command);
                view.hideSendingProgress();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showSendResult(SendPrizeResult result) {
        // The command holds the result, so a replay passes the same SendPrizeResult object again.
        ShowSendResultCommand command = new ShowSendResultCommand(result);
        this.viewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (PrizesView view : this.mViews) {
                getCurrentState(view).add(command);
                view.showSendResult(result);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void setTradeUrl(String url) {
        // The url is held by the command; because the strategy keeps one entry of this kind, only
        // the most recent value is replayed.
        SetTradeUrlCommand command = new SetTradeUrlCommand(url);
        this.viewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (PrizesView view : this.mViews) {
                getCurrentState(view).add(command);
                view.setTradeUrl(url);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showTradeUrlProgress() {
        ShowTradeUrlProgressCommand command = new ShowTradeUrlProgressCommand();
        this.viewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (PrizesView view : this.mViews) {
                getCurrentState(view).add(command);
                view.showTradeUrlProgress();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideTradeUrlProgress() {
        HideTradeUrlProgressCommand command = new HideTradeUrlProgressCommand();
        this.viewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (PrizesView view : this.mViews) {
                getCurrentState(view).add(command);
                view.hideTradeUrlProgress();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showSetTradeUrl() {
        ShowSetTradeUrlCommand command = new ShowSetTradeUrlCommand();
        this.viewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (PrizesView view : this.mViews) {
                getCurrentState(view).add(command);
                view.showSetTradeUrl();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideSetTradeUrl() {
        HideSetTradeUrlCommand command = new HideSetTradeUrlCommand();
        this.viewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (PrizesView view : this.mViews) {
                getCurrentState(view).add(command);
                view.hideSetTradeUrl();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showSetTradeUrlHelp() {
        ShowSetTradeUrlHelpCommand command = new ShowSetTradeUrlHelpCommand();
        this.viewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (PrizesView view : this.mViews) {
                getCurrentState(view).add(command);
                view.showSetTradeUrlHelp();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showTradeUrlError(Throwable error) {
        // The error is stored in the command, so a view that attaches later still receives it
        // while the command stays queued.
        ShowTradeUrlErrorCommand command = new ShowTradeUrlErrorCommand(error);
        this.viewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (PrizesView view : this.mViews) {
                getCurrentState(view).add(command);
                view.showTradeUrlError(error);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideTradeUrlError() {
        HideTradeUrlErrorCommand command = new HideTradeUrlErrorCommand();
        this.viewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (PrizesView view : this.mViews) {
                getCurrentState(view).add(command);
                view.hideTradeUrlError();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoadingProgress() {
        ShowLoadingProgressCommand command = new ShowLoadingProgressCommand();
        // Show and hide progress are separate command kinds, so after showLoadingProgress then
        // hideLoadingProgress the queue keeps both, and a reattached view first shows and then
        // hides the progress.
        this.viewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (PrizesView view : this.mViews) {
                getCurrentState(view).add(command);
                view.showLoadingProgress();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoadingError(Throwable error) {
        ShowLoadingErrorCommand command = new ShowLoadingErrorCommand(error);
        this.viewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (PrizesView view : this.mViews) {
                getCurrentState(view).add(command);
                view.showLoadingError(error);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoadingErrorSnack(Throwable error, kotlin.jvm.functions.Function0<kotlin.Unit> onRetry) {
        // The retry callback is queued together with the error, so a replay hands the view the
        // same callback.
        ShowLoadingErrorSnackCommand command = new ShowLoadingErrorSnackCommand(error, onRetry);
        this.viewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (PrizesView view : this.mViews) {
                getCurrentState(view).add(command);
                view.showLoadingErrorSnack(error, onRetry);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideLoadingError() {
        HideLoadingErrorCommand command = new HideLoadingErrorCommand();
        this.viewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (PrizesView view : this.mViews) {
                getCurrentState(view).add(command);
                view.hideLoadingError();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showEmptyMessage() {
        ShowEmptyMessageCommand command = new ShowEmptyMessageCommand();
        this.viewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (PrizesView view : this.mViews) {
                getCurrentState(view).add(command);
                view.showEmptyMessage();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideEmptyMessage() {
        HideEmptyMessageCommand command = new HideEmptyMessageCommand();
        this.viewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (PrizesView view : this.mViews) {
                getCurrentState(view).add(command);
                view.hideEmptyMessage();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideLoadingProgress() {
        HideLoadingProgressCommand command = new HideLoadingProgressCommand();
        this.viewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (PrizesView view : this.mViews) {
                getCurrentState(view).add(command);
                view.hideLoadingProgress();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void addData(List<? extends Prize> data) {
        // AddDataCommand uses AddToEndStrategy, which only appends: after addData(pageA) and
        // addData(pageB) the queue holds two commands, and a reattached view gets both pages in
        // that order, rebuilding the whole list.
        AddDataCommand command = new AddDataCommand(data);
        this.viewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (PrizesView view : this.mViews) {
                getCurrentState(view).add(command);
                view.addData(data);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showError(Throwable error) {
        // ShowErrorCommand uses OneExecutionStateStrategy, so once afterApply has run it leaves
        // the queue and a reattached view does not see the error again; with no view attached it
        // stays queued until a view takes it.
        ShowErrorCommand command = new ShowErrorCommand(error);
        this.viewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (PrizesView view : this.mViews) {
                getCurrentState(view).add(command);
                view.showError(error);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void bindAd(Ad[] ads) {
        // Ads use the same one-shot strategy; the command keeps a reference to the array it was
        // given, not a copy.
        BindAdCommand command = new BindAdCommand(ads);
        this.viewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (PrizesView view : this.mViews) {
                getCurrentState(view).add(command);
                view.bindAd(ads);
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Each command class pairs one view method with its strategy; as an inner class, its apply can
     * reach this state's getCurrentState.
     */
    public class ShowSendingProgressCommand extends ViewCommand<PrizesView> {
        ShowSendingProgressCommand() {
            super("showSendingProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PrizesView viewInstance) {
            viewInstance.showSendingProgress();
            // apply is the replay path: it calls the view and then records itself in that view's
            // set, the reverse order of the public methods above.
            PrizesViewState.this.getCurrentState(viewInstance).add(this);
        }
    }

    public class HideSendingProgressCommand extends ViewCommand<PrizesView> {
        HideSendingProgressCommand() {
            super("hideSendingProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PrizesView viewInstance) {
            viewInstance.hideSendingProgress();
            PrizesViewState.this.getCurrentState(viewInstance).add(this);
        }
    }

    public class ShowSendResultCommand extends ViewCommand<PrizesView> {
        /**
         * Captured once at construction, so every replay passes the same value.
         */
        public final SendPrizeResult result;

        ShowSendResultCommand(SendPrizeResult result) {
            super("showSendResult", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.result = result;
        }

        @Override
        public void apply(PrizesView viewInstance) {
            viewInstance.showSendResult(this.result);
            PrizesViewState.this.getCurrentState(viewInstance).add(this);
        }
    }

    public class SetTradeUrlCommand extends ViewCommand<PrizesView> {
        /**
         * Besides setTradeUrl, showMessage and showTradeUrl below also store their argument in
         * this field.
         */
        public final String url;

        SetTradeUrlCommand(String url) {
            super("setTradeUrl", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(PrizesView viewInstance) {
            viewInstance.setTradeUrl(this.url);
            PrizesViewState.this.getCurrentState(viewInstance).add(this);
        }
    }

    public class ShowTradeUrlProgressCommand extends ViewCommand<PrizesView> {
        ShowTradeUrlProgressCommand() {
            super("showTradeUrlProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PrizesView viewInstance) {
            viewInstance.showTradeUrlProgress();
            PrizesViewState.this.getCurrentState(viewInstance).add(this);
        }
    }

    public class HideTradeUrlProgressCommand extends ViewCommand<PrizesView> {
        HideTradeUrlProgressCommand() {
            super("hideTradeUrlProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PrizesView viewInstance) {
            viewInstance.hideTradeUrlProgress();
            PrizesViewState.this.getCurrentState(viewInstance).add(this);
        }
    }

    public class ShowSetTradeUrlCommand extends ViewCommand<PrizesView> {
        ShowSetTradeUrlCommand() {
            super("showSetTradeUrl", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PrizesView viewInstance) {
            viewInstance.showSetTradeUrl();
            PrizesViewState.this.getCurrentState(viewInstance).add(this);
        }
    }

    public class HideSetTradeUrlCommand extends ViewCommand<PrizesView> {
        HideSetTradeUrlCommand() {
            super("hideSetTradeUrl", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PrizesView viewInstance) {
            viewInstance.hideSetTradeUrl();
            PrizesViewState.this.getCurrentState(viewInstance).add(this);
        }
    }

    public class ShowSetTradeUrlHelpCommand extends ViewCommand<PrizesView> {
        ShowSetTradeUrlHelpCommand() {
            super("showSetTradeUrlHelp", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PrizesView viewInstance) {
            viewInstance.showSetTradeUrlHelp();
            PrizesViewState.this.getCurrentState(viewInstance).add(this);
        }
    }

    public class ShowTradeUrlErrorCommand extends ViewCommand<PrizesView> {
        /**
         * Held for replay while this command remains queued.
         */
        public final Throwable error;

        ShowTradeUrlErrorCommand(Throwable error) {
            super("showTradeUrlError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(PrizesView viewInstance) {
            viewInstance.showTradeUrlError(this.error);
            PrizesViewState.this.getCurrentState(viewInstance).add(this);
        }
    }

    public class HideTradeUrlErrorCommand extends ViewCommand<PrizesView> {
        HideTradeUrlErrorCommand() {
            super("hideTradeUrlError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PrizesView viewInstance) {
            viewInstance.hideTradeUrlError();
            PrizesViewState.this.getCurrentState(viewInstance).add(this);
        }
    }

    public class ShowLoadingProgressCommand extends ViewCommand<PrizesView> {
        ShowLoadingProgressCommand() {
            super("showLoadingProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PrizesView viewInstance) {
            viewInstance.showLoadingProgress();
            PrizesViewState.this.getCurrentState(viewInstance).add(this);
        }
    }

    public class ShowLoadingErrorCommand extends ViewCommand<PrizesView> {
        public final Throwable error;

        ShowLoadingErrorCommand(Throwable error) {
            super("showLoadingError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(PrizesView viewInstance) {
            viewInstance.showLoadingError(this.error);
            PrizesViewState.this.getCurrentState(viewInstance).add(this);
        }
    }

    public class ShowLoadingErrorSnackCommand extends ViewCommand<PrizesView> {
        public final Throwable error;
        /**
         * Kotlin function with no arguments, kept alongside the error so both reach the view
         * together.
         */
        public final kotlin.jvm.functions.Function0<kotlin.Unit> onRetry;

        ShowLoadingErrorSnackCommand(Throwable error, kotlin.jvm.functions.Function0<kotlin.Unit> onRetry) {
            super("showLoadingErrorSnack", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.error = error;
            this.onRetry = onRetry;
        }

        @Override
        public void apply(PrizesView viewInstance) {
            viewInstance.showLoadingErrorSnack(this.error, this.onRetry);
            PrizesViewState.this.getCurrentState(viewInstance).add(this);
        }
    }

    public class HideLoadingErrorCommand extends ViewCommand<PrizesView> {
        HideLoadingErrorCommand() {
            super("hideLoadingError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PrizesView viewInstance) {
            viewInstance.hideLoadingError();
            PrizesViewState.this.getCurrentState(viewInstance).add(this);
        }
    }

    public class ShowEmptyMessageCommand extends ViewCommand<PrizesView> {
        ShowEmptyMessageCommand() {
            super("showEmptyMessage", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PrizesView viewInstance) {
            viewInstance.showEmptyMessage();
            PrizesViewState.this.getCurrentState(viewInstance).add(this);
        }
    }

    public class HideEmptyMessageCommand extends ViewCommand<PrizesView> {
        HideEmptyMessageCommand() {
            super("hideEmptyMessage", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PrizesView viewInstance) {
            viewInstance.hideEmptyMessage();
            PrizesViewState.this.getCurrentState(viewInstance).add(this);
        }
    }

    public class HideLoadingProgressCommand extends ViewCommand<PrizesView> {
        HideLoadingProgressCommand() {
            super("hideLoadingProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PrizesView viewInstance) {
            viewInstance.hideLoadingProgress();
            PrizesViewState.this.getCurrentState(viewInstance).add(this);
        }
    }

    public class AddDataCommand extends ViewCommand<PrizesView> {
        public final List<? extends Prize> data;

        AddDataCommand(List<? extends Prize> data) {
            // AddToEndStrategy never replaces an earlier AddDataCommand, so the queue grows by one
            // entry per call.
            super("addData", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(PrizesView viewInstance) {
            viewInstance.addData(this.data);
            PrizesViewState.this.getCurrentState(viewInstance).add(this);
        }
    }

    public class ShowErrorCommand extends ViewCommand<PrizesView> {
        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            // OneExecutionStateStrategy makes this command one-shot, unlike the single-entry
            // commands above.
            super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(PrizesView viewInstance) {
            viewInstance.showError(this.error);
            PrizesViewState.this.getCurrentState(viewInstance).add(this);
        }
    }

    public class BindAdCommand extends ViewCommand<PrizesView> {
        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            // Same one-shot strategy as ShowErrorCommand, so bound ads are not replayed once
            // delivered.
            super("bindAd", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.ads = ads;
        }

        @Override
        public void apply(PrizesView viewInstance) {
            viewInstance.bindAd(this.ads);
            PrizesViewState.this.getCurrentState(viewInstance).add(this);
        }
    }

    // The other names PrizesView and PrizesPresenter use for these calls, recorded as the commands
    // above.

    @Override
    public void showPrize(SendPrizeResult result) {
        // Records the same ShowSendResultCommand as showSendResult, so with the single-entry
        // strategy a later call through either name replaces an earlier one.
        showSendResult(result);
    }

    @Override
    public void showMessage(String message) {
        // The message is passed on as the url argument, so it lands in SetTradeUrlCommand and
        // replaces any queued trade url value, and the other way round.
        setTradeUrl(message);
    }

    @Override
    public void showTradeUrl(String url) {
        // Same command as setTradeUrl, so the two names share one queued entry.
        setTradeUrl(url);
    }

    @Override
    public void showPrizesLoading() {
        // showPrizesLoading and showLoading2 both record ShowSendingProgressCommand, so the queue
        // keeps at most one entry for the pair.
        showSendingProgress();
    }

    @Override
    public void showLoading2() {
        showSendingProgress();
    }

    @Override
    public void hidePrizesLoading() {
        // hidePrizesLoading and hideLoading2 both record HideSendingProgressCommand.
        hideSendingProgress();
    }

    @Override
    public void hideLoading2() {
        hideSendingProgress();
    }

    @Override
    public void showPrizesEmpty() {
        // showPrizesEmpty, showEmpty2 and showTradeUrlSavingProgress all record
        // ShowTradeUrlProgressCommand, so they share one queued entry.
        showTradeUrlProgress();
    }

    @Override
    public void showEmpty2() {
        showTradeUrlProgress();
    }

    @Override
    public void showTradeUrlSavingProgress() {
        showTradeUrlProgress();
    }

    @Override
    public void hideEmpty() {
        // hideEmpty records the hide counterpart of that command.
        hideTradeUrlProgress();
    }

    @Override
    public void showRefreshing() {
        // showRefreshing and hideRefreshing record the show and hide set-trade-url commands.
        showSetTradeUrl();
    }

    @Override
    public void hideRefreshing() {
        hideSetTradeUrl();
    }

    @Override
    public void showEnd() {
        // showEnd records ShowSetTradeUrlHelpCommand, which has no hide counterpart in this class.
        showSetTradeUrlHelp();
    }

    @Override
    public void showPrizesError(Throwable error) {
        // The error reaches the view through ShowTradeUrlErrorCommand, and hideEnd records its
        // hide counterpart.
        showTradeUrlError(error);
    }

    @Override
    public void hideEnd() {
        hideTradeUrlError();
    }

    // The pagination calls under their PaginateView names, recorded as the commands above.

    @Override
    public void addItems(List<? extends Prize> data) {
        // addItems goes through addData, so every page joins the queue under AddToEndStrategy and
        // is replayed in order.
        addData(data);
    }

    @Override
    public void showErrorWithRetry(Throwable ex, kotlin.jvm.functions.Function0<kotlin.Unit> onRetry) {
        // The error and its retry callback are kept in one ShowLoadingErrorSnackCommand.
        showLoadingErrorSnack(ex, onRetry);
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading record the loading progress show and hide commands.
        showLoadingProgress();
    }

    @Override
    public void hideLoading() {
        hideLoadingProgress();
    }

    @Override
    public void hideFooter() {
        // hideFooter records HideLoadingErrorCommand.
        hideLoadingError();
    }

    @Override
    public void showEmpty() {
        // showEmpty records ShowEmptyMessageCommand.
        showEmptyMessage();
    }

    @Override
    public void clearError() {
        // clearError records HideEmptyMessageCommand.
        hideEmptyMessage();
    }

    /**
     * The commands this view has been given; MvpViewState kept this per-view set before Moxy 1.5.
     */
    protected java.util.Set<com.arellomobile.mvp.viewstate.ViewCommand<PrizesView>> getCurrentState(PrizesView view) {
        // mViewStates is the base class's map from each view to its set of received commands; a
        // view seen for the first time has no entry yet.
        java.util.Set<com.arellomobile.mvp.viewstate.ViewCommand<PrizesView>> currentState = mViewStates.get(view);
        if (currentState == null) {
            // The set is backed by a WeakHashMap, so commands are held weakly: one that has left
            // the queue and is referenced nowhere else can be collected and drop out of the set.
            currentState = java.util.Collections.newSetFromMap(
                new java.util.WeakHashMap<com.arellomobile.mvp.viewstate.ViewCommand<PrizesView>, Boolean>());
            // Storing the new set makes later calls for the same view add to it instead of
            // starting a fresh one.
            mViewStates.put(view, currentState);
        }
        // Never returns null, which lets callers add to the result directly.
        return currentState;
    }
}
