/*
 * Records each call the presenter makes on CasesView as a ViewCommand, forwards it to every
 * attached view and keeps it for views that attach later. Each method follows the same steps:
 * create the command, let viewCommands queue it by its strategy, apply it to each view in mViews
 * while marking it in that view's set from getCurrentState, then let the strategy finish with
 * afterApply. restoreState uses those per-view sets to replay only the commands a view has not yet
 * received.
 */
package com.dravalin.xsgo.mvp.cases;

import com.dravalin.share.api.ads.Ad;
import com.dravalin.xsgo.api.model.cases.CaseType;

import java.util.List;
import java.util.Set;

public class CasesViewState extends com.arellomobile.mvp.viewstate.MvpViewState<CasesView> implements CasesView {

    /**
     * The one queue shared by all views; what it still holds is exactly what restoreState can
     * replay.
     */
    private com.arellomobile.mvp.viewstate.ViewCommands<CasesView> viewCommands = new com.arellomobile.mvp.viewstate.ViewCommands<>();

    @Override
    public void restoreState(CasesView view, Set<com.arellomobile.mvp.viewstate.ViewCommand<CasesView>> currentState) {
        if (viewCommands.isEmpty()) {
            return;
        }

		// Applies queued commands in order, skipping any already in currentState, then passes each
		// through afterApply, so a reattached view does not get the same command twice.
		viewCommands.reapply(view, currentState);
    }

    @Override
    public void showLoading() {
        ShowLoadingProgressCommand showLoadingProgressCommand = new ShowLoadingProgressCommand();
        // Queued before the view check so the command survives with no view attached;
        // AddToEndSingleStrategy first drops any earlier ShowLoadingProgressCommand, so two calls
        // while detached leave one in the queue.
        viewCommands.beforeApply(showLoadingProgressCommand);

        // With no attached view the method ends here, before afterApply, so the command stays
        // queued for restoreState to apply on the next attach.
        if(mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CasesView view : mViews) {
            // Marked in the view's set before the call so restoreState will not apply it to this
            // view again.
            getCurrentState(view).add(showLoadingProgressCommand);
            view.showLoading();
        }

        // AddToEndSingleStrategy leaves the queue as it is here, so the command stays for later
        // views.
        viewCommands.afterApply(showLoadingProgressCommand);
    }

    public class ShowLoadingProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CasesView> {

        ShowLoadingProgressCommand() {
            super("showLoadingProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CasesView mvpView) {
            mvpView.showLoading();
            // restoreState records nothing itself, so this line is what keeps a replayed command
            // from running again on the same view.
            CasesViewState.this.getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void hideLoading() {
        // A different class from ShowLoadingProgressCommand, so showLoading then hideLoading keeps
        // both queued and a new view replays them in that order, ending with hideLoading.
        HideLoadingProgressCommand hideLoadingProgressCommand = new HideLoadingProgressCommand();
        viewCommands.beforeApply(hideLoadingProgressCommand);

        if(mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CasesView view : mViews) {
            getCurrentState(view).add(hideLoadingProgressCommand);
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingProgressCommand);
    }

    public class HideLoadingProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CasesView> {

        HideLoadingProgressCommand() {
            super("hideLoadingProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CasesView mvpView) {
            mvpView.hideLoading();
            CasesViewState.this.getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void showError(Throwable error) {
        // Each call wraps the Throwable in a new command; after two errors only the second
        // ShowLoadingErrorCommand remains to be replayed.
        ShowLoadingErrorCommand showLoadingErrorCommand = new ShowLoadingErrorCommand(error);
        viewCommands.beforeApply(showLoadingErrorCommand);

        if(mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CasesView view : mViews) {
            getCurrentState(view).add(showLoadingErrorCommand);
            view.showError(error);
        }

        viewCommands.afterApply(showLoadingErrorCommand);
    }

    public class ShowLoadingErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CasesView> {

        public final Throwable error;

        ShowLoadingErrorCommand(Throwable error) {
            super("showLoadingError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CasesView mvpView) {
            mvpView.showError(error);
            CasesViewState.this.getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void showErrorSnackbar(Throwable error) {
        // Its own class, so the snackbar error is queued apart from the showError one and both can
        // be replayed.
        ShowLoadingErrorSnackCommand showLoadingErrorSnackCommand = new ShowLoadingErrorSnackCommand(error);
        viewCommands.beforeApply(showLoadingErrorSnackCommand);

        if(mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CasesView view : mViews) {
            getCurrentState(view).add(showLoadingErrorSnackCommand);
            view.showErrorSnackbar(error);
        }

        viewCommands.afterApply(showLoadingErrorSnackCommand);
    }

    public class ShowLoadingErrorSnackCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CasesView> {

        public final Throwable error;

        ShowLoadingErrorSnackCommand(Throwable error) {
            super("showLoadingErrorSnack", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CasesView mvpView) {
            mvpView.showErrorSnackbar(error);
            CasesViewState.this.getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void clearError() {
        // HideLoadingErrorCommand does not remove a queued ShowLoadingErrorCommand; after
        // showError then clearError both replay in that order, so the view ends cleared.
        HideLoadingErrorCommand hideLoadingErrorCommand = new HideLoadingErrorCommand();
        viewCommands.beforeApply(hideLoadingErrorCommand);

        if(mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CasesView view : mViews) {
            getCurrentState(view).add(hideLoadingErrorCommand);
            view.clearError();
        }

        viewCommands.afterApply(hideLoadingErrorCommand);
    }

    public class HideLoadingErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CasesView> {

        HideLoadingErrorCommand() {
            super("hideLoadingError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CasesView mvpView) {
            mvpView.clearError();
            CasesViewState.this.getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void addData(List<CaseType> data) {
        // The command keeps the same list reference, so later changes to that list also appear
        // when it is replayed.
        AddDataCommand addDataCommand = new AddDataCommand(data);
        viewCommands.beforeApply(addDataCommand);

        if(mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CasesView view : mViews) {
            getCurrentState(view).add(addDataCommand);
            view.addData(data);
        }

        viewCommands.afterApply(addDataCommand);
    }

    public class AddDataCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CasesView> {

        public final List<CaseType> data;

        AddDataCommand(List<CaseType> data) {
            super("addData", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(CasesView mvpView) {
            mvpView.addData(data);
            CasesViewState.this.getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void showErrorMessage(Throwable error) {
        // OneExecutionStateStrategy: once delivered to attached views, afterApply removes the
        // command so a reattach does not show the message again; with no view attached it waits
        // and is shown once on the next attach.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        viewCommands.beforeApply(showErrorCommand);

        if(mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CasesView view : mViews) {
            getCurrentState(view).add(showErrorCommand);
            view.showErrorMessage(error);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CasesView> {

        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CasesView mvpView) {
            mvpView.showErrorMessage(error);
            CasesViewState.this.getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void bindAd(Ad[] ads) {
        // Also one-shot: the ads are bound once per delivery and the command then leaves the
        // queue.
        BindAdCommand bindAdCommand = new BindAdCommand(ads);
        viewCommands.beforeApply(bindAdCommand);

        if(mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CasesView view : mViews) {
            getCurrentState(view).add(bindAdCommand);
            view.bindAd(ads);
        }

        viewCommands.afterApply(bindAdCommand);
    }

    public class BindAdCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CasesView> {

        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            super("bindAd", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.ads = ads;
        }

        @Override
        public void apply(CasesView mvpView) {
            mvpView.bindAd(ads);
            CasesViewState.this.getCurrentState(mvpView).add(this);
        }
    }

    /**
     * The commands this view has been given; MvpViewState kept this per-view set before Moxy 1.5.
     */
    protected java.util.Set<com.arellomobile.mvp.viewstate.ViewCommand<CasesView>> getCurrentState(CasesView view) {
        // Creates the set on the first request for a view and stores it in mViewStates, so later
        // calls for that view share it.
        java.util.Set<com.arellomobile.mvp.viewstate.ViewCommand<CasesView>> currentState = mViewStates.get(view);
        if (currentState == null) {
            // Weak keys let a command be garbage collected once nothing else, such as the queue,
            // refers to it.
            currentState = java.util.Collections.newSetFromMap(
                new java.util.WeakHashMap<com.arellomobile.mvp.viewstate.ViewCommand<CasesView>, Boolean>());
            mViewStates.put(view, currentState);
        }
        return currentState;
    }
}
