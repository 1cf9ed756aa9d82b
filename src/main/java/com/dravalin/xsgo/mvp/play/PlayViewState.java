/*
 * Stands between PlayPresenter and any attached PlayView. Each view call is wrapped in a command
 * object, placed in commandQueue, delivered to every attached view and recorded in that view's set
 * of applied commands. With no view attached the command only waits in the queue, and restoreState
 * replays it when a view attaches. The strategy named by each command decides what stays queued:
 * most keep only the newest command of their kind, while the prize, error and ad commands leave
 * the queue once they have run. The older-name methods forward to the newer ones, so both use the
 * same commands.
 */
package com.dravalin.xsgo.mvp.play;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.dravalin.share.api.ads.Ad;
import com.dravalin.xsgo.api.model.cases.CaseContent;
import com.dravalin.xsgo.api.model.cases.CaseItem;
import com.dravalin.xsgo.api.model.cases.CaseType;
import java.util.Set;

/**
 * Implements PlayView itself, so the presenter calls these methods as if it held the view;
 * MvpViewState supplies mViews, the attached views, and mViewStates, the per-view applied sets.
 */
public class PlayViewState extends MvpViewState<PlayView> implements PlayView {

    /**
     * Outlives any single attached view, so a view that attaches later can be brought up to date
     * from it.
     */
    private com.arellomobile.mvp.viewstate.ViewCommands<PlayView> commandQueue = new com.arellomobile.mvp.viewstate.ViewCommands<>();

    @Override
    public void restoreState(PlayView view, Set<ViewCommand<PlayView>> currentState) {
        if (!commandQueue.isEmpty()) {
            commandQueue.reapply(view, currentState);
        }
    }

    @Override
    public void setSoundEnabled(boolean soundEnabled) {
        // The same sequence runs in every view method: build a command, let the queue's strategy
        // place it, deliver it to each attached view, then let the strategy finish.
        SetSoundEnabledCommand setSoundEnabledCommand = new SetSoundEnabledCommand(soundEnabled);
        // beforeApply lets the strategy update the queue before any view sees the command; for
        // AddToEndSingleStrategy it drops the previous SetSoundEnabledCommand, so only the latest
        // value is replayed.
        commandQueue.beforeApply(setSoundEnabledCommand);

        // With no view attached, the loop and afterApply are both skipped, and the command stays
        // in the queue for restoreState to deliver when a view attaches.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PlayView view : mViews) {
            // The command is recorded in the view's set before the view is called, so it counts as
            // already applied for this view.
            getCurrentState(view).add(setSoundEnabledCommand);
            view.setSoundEnabled(soundEnabled);
        }

        // Runs only after every attached view has the command; for OneExecutionStateStrategy
        // commands this removes them from the queue, for the others it changes nothing.
        commandQueue.afterApply(setSoundEnabledCommand);
    }

    @Override
    public void setCaseInfo(CaseType caseInfo) {
        // A second setCaseInfo, or a showCase call through the older name, replaces this command
        // in the queue, because both build a SetCaseInfoCommand.
        SetCaseInfoCommand setCaseInfoCommand = new SetCaseInfoCommand(caseInfo);
        commandQueue.beforeApply(setCaseInfoCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PlayView view : mViews) {
            getCurrentState(view).add(setCaseInfoCommand);
            view.setCaseInfo(caseInfo);
        }

        commandQueue.afterApply(setCaseInfoCommand);
    }

    @Override
    public void invalidateCaseContent() {
        // Carries no argument, yet each call still makes a new command; the strategy drops the
        // earlier one, so at most one is ever queued.
        InvalidateCaseContentCommand invalidateCaseContentCommand = new InvalidateCaseContentCommand();
        commandQueue.beforeApply(invalidateCaseContentCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PlayView view : mViews) {
            getCurrentState(view).add(invalidateCaseContentCommand);
            view.invalidateCaseContent();
        }

        commandQueue.afterApply(invalidateCaseContentCommand);
    }

    @Override
    public void setCaseContent(CaseContent caseContent) {
        // The queue holds this CaseContent object until a newer setCaseContent replaces it, so a
        // view attaching later receives the same object.
        SetCaseContentCommand setCaseContentCommand = new SetCaseContentCommand(caseContent);
        commandQueue.beforeApply(setCaseContentCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PlayView view : mViews) {
            getCurrentState(view).add(setCaseContentCommand);
            view.setCaseContent(caseContent);
        }

        commandQueue.afterApply(setCaseContentCommand);
    }

    @Override
    public void setPlayerInfo(PlayerInfo playerInfo) {
        SetPlayerInfoCommand setPlayerInfoCommand = new SetPlayerInfoCommand(playerInfo);
        commandQueue.beforeApply(setPlayerInfoCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PlayView view : mViews) {
            getCurrentState(view).add(setPlayerInfoCommand);
            view.setPlayerInfo(playerInfo);
        }

        commandQueue.afterApply(setPlayerInfoCommand);
    }

    @Override
    public void showContentLoading() {
        // Show and hide are different command kinds, so both can sit in the queue: after show,
        // hide, show, the strategy has removed the first show and appended the new one, leaving
        // hide then show, so a view attaching later replays both and ends with loading shown.
        ShowContentLoadingCommand showContentLoadingCommand = new ShowContentLoadingCommand();
        commandQueue.beforeApply(showContentLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PlayView view : mViews) {
            getCurrentState(view).add(showContentLoadingCommand);
            view.showContentLoading();
        }

        commandQueue.afterApply(showContentLoadingCommand);
    }

    @Override
    public void hideContentLoading() {
        HideContentLoadingCommand hideContentLoadingCommand = new HideContentLoadingCommand();
        commandQueue.beforeApply(hideContentLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PlayView view : mViews) {
            getCurrentState(view).add(hideContentLoadingCommand);
            view.hideContentLoading();
        }

        commandQueue.afterApply(hideContentLoadingCommand);
    }

    @Override
    public void startPlayAnimation() {
        StartPlayAnimationCommand startPlayAnimationCommand = new StartPlayAnimationCommand();
        commandQueue.beforeApply(startPlayAnimationCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PlayView view : mViews) {
            getCurrentState(view).add(startPlayAnimationCommand);
            view.startPlayAnimation();
        }

        commandQueue.afterApply(startPlayAnimationCommand);
    }

    @Override
    public void revertScreenState() {
        RevertScreenStateCommand revertScreenStateCommand = new RevertScreenStateCommand();
        commandQueue.beforeApply(revertScreenStateCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PlayView view : mViews) {
            getCurrentState(view).add(revertScreenStateCommand);
            view.revertScreenState();
        }

        commandQueue.afterApply(revertScreenStateCommand);
    }

    @Override
    public void showRefreshableError(Throwable e) {
        // The error stays queued, so a view that attaches later is shown it too; only another
        // showRefreshableError replaces it, because hideRefreshableError is a different command
        // kind.
        ShowRefreshableErrorCommand showRefreshableErrorCommand = new ShowRefreshableErrorCommand(e);
        commandQueue.beforeApply(showRefreshableErrorCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PlayView view : mViews) {
            getCurrentState(view).add(showRefreshableErrorCommand);
            view.showRefreshableError(e);
        }

        commandQueue.afterApply(showRefreshableErrorCommand);
    }

    @Override
    public void hideRefreshableError() {
        HideRefreshableErrorCommand hideRefreshableErrorCommand = new HideRefreshableErrorCommand();
        commandQueue.beforeApply(hideRefreshableErrorCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PlayView view : mViews) {
            getCurrentState(view).add(hideRefreshableErrorCommand);
            view.hideRefreshableError();
        }

        commandQueue.afterApply(hideRefreshableErrorCommand);
    }

    @Override
    public void showPrize(CaseItem prize) {
        ShowPrizeCommand showPrizeCommand = new ShowPrizeCommand(prize);
        // One-shot: if no view is attached, the prize waits in the queue, is shown once to the
        // next view that attaches, and then leaves the queue.
        commandQueue.beforeApply(showPrizeCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PlayView view : mViews) {
            getCurrentState(view).add(showPrizeCommand);
            view.showPrize(prize);
        }

        commandQueue.afterApply(showPrizeCommand);
    }

    @Override
    public void showError(Throwable e) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(e);
        // Handled like showPrize; several errors raised while no view is attached all wait and are
        // each shown once, in order.
        commandQueue.beforeApply(showErrorCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PlayView view : mViews) {
            getCurrentState(view).add(showErrorCommand);
            view.showError(e);
        }

        commandQueue.afterApply(showErrorCommand);
    }

    @Override
    public void bindAd(Ad[] ads) {
        // The command keeps the very array passed in, so changes made to that array before replay
        // show up when it is delivered.
        BindAdCommand bindAdCommand = new BindAdCommand(ads);
        commandQueue.beforeApply(bindAdCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PlayView view : mViews) {
            getCurrentState(view).add(bindAdCommand);
            view.bindAd(ads);
        }

        commandQueue.afterApply(bindAdCommand);
    }

    /**
     * Each command class stores its call's arguments in final fields and names its strategy; the
     * string passed to super is the command's tag.
     */
    public class SetSoundEnabledCommand extends ViewCommand<PlayView> {

        public final boolean soundEnabled;

        SetSoundEnabledCommand(boolean soundEnabled) {
            super("setSoundEnabled", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.soundEnabled = soundEnabled;
        }

        @Override
        public void apply(PlayView mvpView) {
            mvpView.setSoundEnabled(soundEnabled);
            // apply is the replay path; by adding itself to the view's set it matches the live
            // path, so the same command is not applied to that view twice.
            PlayViewState.this.getCurrentState(mvpView).add(this);
        }

    }

    public class SetCaseInfoCommand extends ViewCommand<PlayView> {

        public final CaseType caseInfo;

        SetCaseInfoCommand(CaseType caseInfo) {
            super("setCaseInfo", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.caseInfo = caseInfo;
        }

        @Override
        public void apply(PlayView mvpView) {
            mvpView.setCaseInfo(caseInfo);
            PlayViewState.this.getCurrentState(mvpView).add(this);
        }

    }

    public class InvalidateCaseContentCommand extends ViewCommand<PlayView> {

        InvalidateCaseContentCommand() {
            super("invalidateCaseContent", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PlayView mvpView) {
            mvpView.invalidateCaseContent();
            PlayViewState.this.getCurrentState(mvpView).add(this);
        }

    }

    public class SetCaseContentCommand extends ViewCommand<PlayView> {

        public final CaseContent caseContent;

        SetCaseContentCommand(CaseContent caseContent) {
            super("setCaseContent", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.caseContent = caseContent;
        }

        @Override
        public void apply(PlayView mvpView) {
            mvpView.setCaseContent(caseContent);
            PlayViewState.this.getCurrentState(mvpView).add(this);
        }

    }

    public class SetPlayerInfoCommand extends ViewCommand<PlayView> {

        public final PlayerInfo playerInfo;

        SetPlayerInfoCommand(PlayerInfo playerInfo) {
            super("setPlayerInfo", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.playerInfo = playerInfo;
        }

        @Override
        public void apply(PlayView mvpView) {
            mvpView.setPlayerInfo(playerInfo);
            PlayViewState.this.getCurrentState(mvpView).add(this);
        }

    }

    public class ShowContentLoadingCommand extends ViewCommand<PlayView> {

        ShowContentLoadingCommand() {
            super("showContentLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PlayView mvpView) {
            mvpView.showContentLoading();
            PlayViewState.this.getCurrentState(mvpView).add(this);
        }

    }

    public class HideContentLoadingCommand extends ViewCommand<PlayView> {

        HideContentLoadingCommand() {
            super("hideContentLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PlayView mvpView) {
            mvpView.hideContentLoading();
            PlayViewState.this.getCurrentState(mvpView).add(this);
        }

    }

    public class StartPlayAnimationCommand extends ViewCommand<PlayView> {

        StartPlayAnimationCommand() {
            super("startPlayAnimation", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PlayView mvpView) {
            mvpView.startPlayAnimation();
            PlayViewState.this.getCurrentState(mvpView).add(this);
        }

    }

    public class RevertScreenStateCommand extends ViewCommand<PlayView> {

        RevertScreenStateCommand() {
            super("revertScreenState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PlayView mvpView) {
            mvpView.revertScreenState();
            PlayViewState.this.getCurrentState(mvpView).add(this);
        }

    }

    public class ShowRefreshableErrorCommand extends ViewCommand<PlayView> {

        public final Throwable error;

        ShowRefreshableErrorCommand(Throwable error) {
            super("showRefreshableError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(PlayView mvpView) {
            mvpView.showRefreshableError(error);
            PlayViewState.this.getCurrentState(mvpView).add(this);
        }

    }

    /**
     * After showRefreshableError then hideRefreshableError, both stay queued and replay in that
     * order, so the error ends up hidden.
     */
    public class HideRefreshableErrorCommand extends ViewCommand<PlayView> {

        HideRefreshableErrorCommand() {
            super("hideRefreshableError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PlayView mvpView) {
            mvpView.hideRefreshableError();
            PlayViewState.this.getCurrentState(mvpView).add(this);
        }

    }

    public class ShowPrizeCommand extends ViewCommand<PlayView> {

        public final CaseItem prize;

        ShowPrizeCommand(CaseItem prize) {
            // OneExecutionStateStrategy removes this command from the queue in afterApply, so it
            // runs once instead of on every attach.
            super("showPrize", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.prize = prize;
        }

        @Override
        public void apply(PlayView mvpView) {
            mvpView.showPrize(prize);
            PlayViewState.this.getCurrentState(mvpView).add(this);
        }

    }

    public class ShowErrorCommand extends ViewCommand<PlayView> {

        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(PlayView mvpView) {
            mvpView.showError(error);
            PlayViewState.this.getCurrentState(mvpView).add(this);
        }

    }

    public class BindAdCommand extends ViewCommand<PlayView> {

        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            // Also one-shot, so the ads are bound once per delivery and not bound again when a
            // view reattaches.
            super("bindAd", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.ads = ads;
        }

        @Override
        public void apply(PlayView mvpView) {
            mvpView.bindAd(ads);
            PlayViewState.this.getCurrentState(mvpView).add(this);
        }

    }

    // PlayView's older names, as PlayPresenter calls them: each records the command above that
    // stands for it.

    @Override
    public void showCase(CaseType kase) {
        // Goes through setCaseInfo, so both names share one command kind and one place in the
        // queue.
        setCaseInfo(kase);
    }

    @Override
    public void showProgress() {
        // Records an InvalidateCaseContentCommand, so calls under either name count as the same
        // kind for the strategy.
        invalidateCaseContent();
    }

    @Override
    public void showCaseContent(CaseContent items) {
        setCaseContent(items);
    }

    @Override
    public void showFundsInfo(PlayerInfo info) {
        setPlayerInfo(info);
    }

    @Override
    public void showSpinResult() {
        startPlayAnimation();
    }

    @Override
    public void showWinAnimation() {
        revertScreenState();
    }

    @Override
    public void resetScroll() {
        hideRefreshableError();
    }

    @Override
    public void showItem(CaseItem item) {
        // Goes through showPrize, so it too is delivered only once.
        showPrize(item);
    }

    /**
     * The commands this view has been given; MvpViewState kept this per-view set before Moxy 1.5.
     */
    protected java.util.Set<com.arellomobile.mvp.viewstate.ViewCommand<PlayView>> getCurrentState(PlayView view) {
        // Looks up the view's applied-command set in the inherited map and creates one the first
        // time a view is seen.
        java.util.Set<com.arellomobile.mvp.viewstate.ViewCommand<PlayView>> currentState = mViewStates.get(view);
        if (currentState == null) {
            // The set is backed by a WeakHashMap, so it holds its commands weakly and an entry can
            // disappear once nothing else refers to that command.
            currentState = java.util.Collections.newSetFromMap(
                new java.util.WeakHashMap<com.arellomobile.mvp.viewstate.ViewCommand<PlayView>, Boolean>());
            mViewStates.put(view, currentState);
        }
        return currentState;
    }
}
