package com.dravalin.xsgo.mvp.play;

import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.dravalin.share.api.ads.Ad;
import com.dravalin.xsgo.api.model.cases.CaseContent;
import com.dravalin.xsgo.api.model.cases.CaseItem;
import com.dravalin.xsgo.api.model.cases.CaseType;
import java.util.Set;

/**
 * View state for PlayView. Each view method is wrapped in a command that captures its arguments,
 * handed to commandQueue, then applied to every attached view.
 */
public class PlayViewState extends a_2<PlayView> implements PlayView {

    /**
     * One queue per view-state instance, created with it and never reassigned.
     */
    private com.b.a.b.c<PlayView> commandQueue = new com.b.a.b.c<>();

    /**
     * Passes the view and its current command set to the queue, but nothing is passed while
     * commandQueue.a() returns true.
     */
    @Override
    public void a(PlayView view, Set<b_2<PlayView>> currentState) {
        if (!commandQueue.a()) {
            commandQueue.a(view, currentState);
        }
    }

    /**
     * All fourteen view methods follow this order: give the command to commandQueue, stop if no
     * view is attached, record and apply it per view, then pass it to commandQueue.b. A change to
     * this order belongs in all of them.
     */
    @Override
    public void setSoundEnabled(boolean soundEnabled) {
        SetSoundEnabledCommand setSoundEnabledCommand = new SetSoundEnabledCommand(soundEnabled);
        commandQueue.a(setSoundEnabledCommand);

        // With a null or empty view set the method returns before commandQueue.b, so the command
        // has only been given to commandQueue.a. Keep this check ahead of the loop.
        if (a == null || a.isEmpty()) {
            return;
        }

        for (PlayView view : a) {
            // The command is added to d(view) before the view method runs, so it stays recorded
            // even if that view call throws.
            d(view).add(setSoundEnabledCommand);
            view.setSoundEnabled(soundEnabled);
        }

        // Reached only when at least one view was attached and every view call returned normally.
        commandQueue.b(setSoundEnabledCommand);
    }

    @Override
    public void setCaseInfo(CaseType caseInfo) {
        SetCaseInfoCommand setCaseInfoCommand = new SetCaseInfoCommand(caseInfo);
        commandQueue.a(setCaseInfoCommand);

        if (a == null || a.isEmpty()) {
            return;
        }

        for (PlayView view : a) {
            d(view).add(setCaseInfoCommand);
            view.setCaseInfo(caseInfo);
        }

        commandQueue.b(setCaseInfoCommand);
    }

    @Override
    public void invalidateCaseContent() {
        InvalidateCaseContentCommand invalidateCaseContentCommand = new InvalidateCaseContentCommand();
        commandQueue.a(invalidateCaseContentCommand);

        if (a == null || a.isEmpty()) {
            return;
        }

        for (PlayView view : a) {
            d(view).add(invalidateCaseContentCommand);
            view.invalidateCaseContent();
        }

        commandQueue.b(invalidateCaseContentCommand);
    }

    @Override
    public void setCaseContent(CaseContent caseContent) {
        SetCaseContentCommand setCaseContentCommand = new SetCaseContentCommand(caseContent);
        commandQueue.a(setCaseContentCommand);

        if (a == null || a.isEmpty()) {
            return;
        }

        for (PlayView view : a) {
            d(view).add(setCaseContentCommand);
            view.setCaseContent(caseContent);
        }

        commandQueue.b(setCaseContentCommand);
    }

    @Override
    public void setPlayerInfo(PlayerInfo playerInfo) {
        SetPlayerInfoCommand setPlayerInfoCommand = new SetPlayerInfoCommand(playerInfo);
        commandQueue.a(setPlayerInfoCommand);

        if (a == null || a.isEmpty()) {
            return;
        }

        for (PlayView view : a) {
            d(view).add(setPlayerInfoCommand);
            view.setPlayerInfo(playerInfo);
        }

        commandQueue.b(setPlayerInfoCommand);
    }

    @Override
    public void showContentLoading() {
        ShowContentLoadingCommand showContentLoadingCommand = new ShowContentLoadingCommand();
        commandQueue.a(showContentLoadingCommand);

        if (a == null || a.isEmpty()) {
            return;
        }

        for (PlayView view : a) {
            d(view).add(showContentLoadingCommand);
            view.showContentLoading();
        }

        commandQueue.b(showContentLoadingCommand);
    }

    @Override
    public void hideContentLoading() {
        HideContentLoadingCommand hideContentLoadingCommand = new HideContentLoadingCommand();
        commandQueue.a(hideContentLoadingCommand);

        if (a == null || a.isEmpty()) {
            return;
        }

        for (PlayView view : a) {
            d(view).add(hideContentLoadingCommand);
            view.hideContentLoading();
        }

        commandQueue.b(hideContentLoadingCommand);
    }

    @Override
    public void startPlayAnimation() {
        StartPlayAnimationCommand startPlayAnimationCommand = new StartPlayAnimationCommand();
        commandQueue.a(startPlayAnimationCommand);

        if (a == null || a.isEmpty()) {
            return;
        }

        for (PlayView view : a) {
            d(view).add(startPlayAnimationCommand);
            view.startPlayAnimation();
        }

        commandQueue.b(startPlayAnimationCommand);
    }

    @Override
    public void revertScreenState() {
        RevertScreenStateCommand revertScreenStateCommand = new RevertScreenStateCommand();
        commandQueue.a(revertScreenStateCommand);

        if (a == null || a.isEmpty()) {
            return;
        }

        for (PlayView view : a) {
            d(view).add(revertScreenStateCommand);
            view.revertScreenState();
        }

        commandQueue.b(revertScreenStateCommand);
    }

    /**
     * The same Throwable instance goes into the command and to every attached view.
     */
    @Override
    public void showRefreshableError(Throwable e) {
        ShowRefreshableErrorCommand showRefreshableErrorCommand = new ShowRefreshableErrorCommand(e);
        commandQueue.a(showRefreshableErrorCommand);

        if (a == null || a.isEmpty()) {
            return;
        }

        for (PlayView view : a) {
            d(view).add(showRefreshableErrorCommand);
            view.showRefreshableError(e);
        }

        commandQueue.b(showRefreshableErrorCommand);
    }

    @Override
    public void hideRefreshableError() {
        HideRefreshableErrorCommand hideRefreshableErrorCommand = new HideRefreshableErrorCommand();
        commandQueue.a(hideRefreshableErrorCommand);

        if (a == null || a.isEmpty()) {
            return;
        }

        for (PlayView view : a) {
            d(view).add(hideRefreshableErrorCommand);
            view.hideRefreshableError();
        }

        commandQueue.b(hideRefreshableErrorCommand);
    }

    @Override
    public void showPrize(CaseItem prize) {
        ShowPrizeCommand showPrizeCommand = new ShowPrizeCommand(prize);
        commandQueue.a(showPrizeCommand);

        if (a == null || a.isEmpty()) {
            return;
        }

        for (PlayView view : a) {
            d(view).add(showPrizeCommand);
            view.showPrize(prize);
        }

        commandQueue.b(showPrizeCommand);
    }

    @Override
    public void showError(Throwable e) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(e);
        commandQueue.a(showErrorCommand);

        if (a == null || a.isEmpty()) {
            return;
        }

        for (PlayView view : a) {
            d(view).add(showErrorCommand);
            view.showError(e);
        }

        commandQueue.b(showErrorCommand);
    }

    /**
     * BindAdCommand keeps the array reference it receives, and each view gets that same array.
     */
    @Override
    public void bindAd(Ad[] ads) {
        BindAdCommand bindAdCommand = new BindAdCommand(ads);
        commandQueue.a(bindAdCommand);

        if (a == null || a.isEmpty()) {
            return;
        }

        for (PlayView view : a) {
            d(view).add(bindAdCommand);
            view.bindAd(ads);
        }

        commandQueue.b(bindAdCommand);
    }

    /**
     * Each command captures the arguments of one call so that a(view) can run it again on a view
     * later.
     */
    public class SetSoundEnabledCommand extends b_2<PlayView> {

        public final boolean soundEnabled;

        SetSoundEnabledCommand(boolean soundEnabled) {
            super("setSoundEnabled", com.b.a.b.a.a_2.class);
            this.soundEnabled = soundEnabled;
        }

        /**
         * Running the command again also adds it to the view's d set, matching what the live path
         * in setSoundEnabled does.
         */
        @Override
        public void a(PlayView mvpView) {
            mvpView.setSoundEnabled(soundEnabled);
            PlayViewState.this.d(mvpView).add(this);
        }

    }

    public class SetCaseInfoCommand extends b_2<PlayView> {

        public final CaseType caseInfo;

        SetCaseInfoCommand(CaseType caseInfo) {
            super("setCaseInfo", com.b.a.b.a.a_2.class);
            this.caseInfo = caseInfo;
        }

        @Override
        public void a(PlayView mvpView) {
            mvpView.setCaseInfo(caseInfo);
            PlayViewState.this.d(mvpView).add(this);
        }

    }

    /**
     * Commands without arguments still get a new instance per call, so repeated calls produce
     * distinct command objects.
     */
    public class InvalidateCaseContentCommand extends b_2<PlayView> {

        InvalidateCaseContentCommand() {
            super("invalidateCaseContent", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(PlayView mvpView) {
            mvpView.invalidateCaseContent();
            PlayViewState.this.d(mvpView).add(this);
        }

    }

    public class SetCaseContentCommand extends b_2<PlayView> {

        public final CaseContent caseContent;

        SetCaseContentCommand(CaseContent caseContent) {
            super("setCaseContent", com.b.a.b.a.a_2.class);
            this.caseContent = caseContent;
        }

        @Override
        public void a(PlayView mvpView) {
            mvpView.setCaseContent(caseContent);
            PlayViewState.this.d(mvpView).add(this);
        }

    }

    public class SetPlayerInfoCommand extends b_2<PlayView> {

        public final PlayerInfo playerInfo;

        SetPlayerInfoCommand(PlayerInfo playerInfo) {
            super("setPlayerInfo", com.b.a.b.a.a_2.class);
            this.playerInfo = playerInfo;
        }

        @Override
        public void a(PlayView mvpView) {
            mvpView.setPlayerInfo(playerInfo);
            PlayViewState.this.d(mvpView).add(this);
        }

    }

    public class ShowContentLoadingCommand extends b_2<PlayView> {

        ShowContentLoadingCommand() {
            super("showContentLoading", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(PlayView mvpView) {
            mvpView.showContentLoading();
            PlayViewState.this.d(mvpView).add(this);
        }

    }

    public class HideContentLoadingCommand extends b_2<PlayView> {

        HideContentLoadingCommand() {
            super("hideContentLoading", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(PlayView mvpView) {
            mvpView.hideContentLoading();
            PlayViewState.this.d(mvpView).add(this);
        }

    }

    public class StartPlayAnimationCommand extends b_2<PlayView> {

        StartPlayAnimationCommand() {
            super("startPlayAnimation", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(PlayView mvpView) {
            mvpView.startPlayAnimation();
            PlayViewState.this.d(mvpView).add(this);
        }

    }

    public class RevertScreenStateCommand extends b_2<PlayView> {

        RevertScreenStateCommand() {
            super("revertScreenState", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(PlayView mvpView) {
            mvpView.revertScreenState();
            PlayViewState.this.d(mvpView).add(this);
        }

    }

    public class ShowRefreshableErrorCommand extends b_2<PlayView> {

        public final Throwable error;

        ShowRefreshableErrorCommand(Throwable error) {
            super("showRefreshableError", com.b.a.b.a.a_2.class);
            this.error = error;
        }

        @Override
        public void a(PlayView mvpView) {
            mvpView.showRefreshableError(error);
            PlayViewState.this.d(mvpView).add(this);
        }

    }

    public class HideRefreshableErrorCommand extends b_2<PlayView> {

        HideRefreshableErrorCommand() {
            super("hideRefreshableError", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(PlayView mvpView) {
            mvpView.hideRefreshableError();
            PlayViewState.this.d(mvpView).add(this);
        }

    }

    /**
     * ShowPrize, ShowError and BindAd pass com.b.a.b.a.c where every other command passes a_2.
     * That class is the only difference in how the commands are built.
     */
    public class ShowPrizeCommand extends b_2<PlayView> {

        public final CaseItem prize;

        ShowPrizeCommand(CaseItem prize) {
            super("showPrize", com.b.a.b.a.c.class);
            this.prize = prize;
        }

        @Override
        public void a(PlayView mvpView) {
            mvpView.showPrize(prize);
            PlayViewState.this.d(mvpView).add(this);
        }

    }

    public class ShowErrorCommand extends b_2<PlayView> {

        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            super("showError", com.b.a.b.a.c.class);
            this.error = error;
        }

        @Override
        public void a(PlayView mvpView) {
            mvpView.showError(error);
            PlayViewState.this.d(mvpView).add(this);
        }

    }

    public class BindAdCommand extends b_2<PlayView> {

        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            super("bindAd", com.b.a.b.a.c.class);
            this.ads = ads;
        }

        @Override
        public void a(PlayView mvpView) {
            mvpView.bindAd(ads);
            PlayViewState.this.d(mvpView).add(this);
        }

    }

}
