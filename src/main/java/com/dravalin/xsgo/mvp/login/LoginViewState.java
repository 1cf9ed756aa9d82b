/*
 * Moxy view state for the login screen. It implements LoginView, so the presenter calls it as if
 * it were the view, and it records each call as a command before passing it on. Each interface
 * method wraps its arguments in a command and lets the shared queue apply that command's strategy.
 * It then forwards the call to every attached view, noting the command in that view's
 * current-state set, and lets the strategy finish. When a view attaches, restoreState replays the
 * queued commands that view has not yet received. Progress, update and roulette state therefore
 * survive view recreation, while errors and ads run once.
 */
package com.dravalin.xsgo.mvp.login;

import com.dravalin.share.api.ads.Ad;
import com.dravalin.share.api.appinfo.AppVerRepo;
import com.dravalin.xsgo.api.model.cases.CaseItem;

import java.util.List;
import java.util.Set;

public class LoginViewState extends com.arellomobile.mvp.viewstate.MvpViewState<LoginView> implements LoginView {

    /**
     * A single queue serves all command types. Each command's strategy decides what stays in it,
     * and restoreState replays from it.
     */
    private com.arellomobile.mvp.viewstate.ViewCommands<LoginView> commands = new com.arellomobile.mvp.viewstate.ViewCommands<>();

    @Override
    public void restoreState(LoginView view, Set<com.arellomobile.mvp.viewstate.ViewCommand<LoginView>> currentState) {
        // An empty queue leaves nothing to replay. reapply skips commands already present in
        // currentState, which is why each apply adds its command there.
        if (!commands.isEmpty()) {
            commands.reapply(view, currentState);
        }
    }

    /**
     * Uses AddToEndSingleStrategy: a new showLoggingProgress removes any earlier command of this
     * class from the queue and goes to the end. A returning view therefore sees it once, after the
     * commands issued before it.
     */
    public class ShowLoggingProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {

        ShowLoggingProgressCommand() {
            super("showLoggingProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.showLoggingProgress();
            // Marking the command as delivered stops later restores from sending it to this view
            // again.
            LoginViewState.this.getCurrentState(mvpView).add(this);
        }
    } // end class ShowLoggingProgressCommand



    @Override
    public void showLoggingProgress() {
        ShowLoggingProgressCommand command = new ShowLoggingProgressCommand();
        // beforeApply runs before the view check, so the queue holds the command even when no view
        // is attached.
        commands.beforeApply(command);
        // With no views, the method returns before afterApply and the command stays queued for
        // replay on the next attach. For one-shot commands, this is how the command still reaches
        // a view that attaches later.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

            for (LoginView view : mViews) {
                // Each attached view gets the same command object added to its own set. The view
                // is then called directly rather than through apply.
                getCurrentState(view).add(command);
                view.showLoggingProgress();
            }

        // afterApply lets the strategy act once delivery is done. One-shot commands leave the
        // queue at this point.
        commands.afterApply(command);
    }

    /**
     * AddToEndSingle works by command class, so hideProgress replaces an earlier hideProgress but
     * leaves a queued showLoggingProgress in place. For example, show, then hide, then show keeps
     * hide followed by show, and replay runs them in that order.
     */
    public class HideProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {

        HideProgressCommand() {
            super("hideProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.hideProgress();
            LoginViewState.this.getCurrentState(mvpView).add(this);
        }
    } // end class HideProgressCommand



    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        commands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

            for (LoginView view : mViews) {
                getCurrentState(view).add(command);
                view.hideProgress();
            }

        commands.afterApply(command);
    }

    /**
     * Keeps the version given by the presenter. Only the latest showUpdateDialog stays queued, so
     * replay shows a recreated view at most one dialog from this command.
     */
    public class ShowUpdateDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {
        public final AppVerRepo.AppVersion updateInfo;

        ShowUpdateDialogCommand(AppVerRepo.AppVersion updateInfo) {
            super("showUpdateDialog", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.updateInfo = updateInfo;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.showUpdateDialog(this.updateInfo);
            LoginViewState.this.getCurrentState(mvpView).add(this);
        }
    } // end class ShowUpdateDialogCommand



    @Override
    public void showUpdateDialog(AppVerRepo.AppVersion updateInfo) {
        ShowUpdateDialogCommand command = new ShowUpdateDialogCommand(updateInfo);
        commands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

            for (LoginView view : mViews) {
                getCurrentState(view).add(command);
                view.showUpdateDialog(updateInfo);
            }

        commands.afterApply(command);
    }

    /**
     * The list reference is stored as given, without a copy, so replay hands the view the same
     * list object.
     */
    public class SetRouletteDataCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {
        public final List<CaseItem> rouletteData;

        SetRouletteDataCommand(List<CaseItem> rouletteData) {
            super("setRouletteData", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.rouletteData = rouletteData;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.setRouletteData(this.rouletteData);
            LoginViewState.this.getCurrentState(mvpView).add(this);
        }
    } // end class SetRouletteDataCommand



    @Override
    public void setRouletteData(List<CaseItem> rouletteData) {
        SetRouletteDataCommand command = new SetRouletteDataCommand(rouletteData);
        commands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

            for (LoginView view : mViews) {
                getCurrentState(view).add(command);
                view.setRouletteData(rouletteData);
            }

        commands.afterApply(command);
    }

    /**
     * Like the other AddToEndSingle commands, a reattached view receives playMusic again when its
     * state is restored.
     */
    public class PlayMusicCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {

        PlayMusicCommand() {
            super("playMusic", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.playMusic();
            LoginViewState.this.getCurrentState(mvpView).add(this);
        }
    } // end class PlayMusicCommand



    @Override
    public void playMusic() {
        PlayMusicCommand command = new PlayMusicCommand();
        commands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

            for (LoginView view : mViews) {
                getCurrentState(view).add(command);
                view.playMusic();
            }

        commands.afterApply(command);
    }

    /**
     * OneExecutionStateStrategy removes the command in afterApply. An error reaches the views
     * attached at that moment and is not shown again after recreation. If no view is attached, the
     * error waits in the queue for the next one.
     */
    public class ShowErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {
        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.showError(this.error);
            LoginViewState.this.getCurrentState(mvpView).add(this);
        }
    } // end class ShowErrorCommand



    @Override
    public void showError(Throwable throwable) {
        ShowErrorCommand command = new ShowErrorCommand(throwable);
        commands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

            for (LoginView view : mViews) {
                getCurrentState(view).add(command);
                view.showError(throwable);
            }

        commands.afterApply(command);
    }

    /**
     * The ads array is delivered once and then dropped from the queue, in the same way as errors.
     */
    public class BindAdCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {
        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            super("bindAd", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.ads = ads;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.bindAd(this.ads);
            LoginViewState.this.getCurrentState(mvpView).add(this);
        }
    } // end class BindAdCommand



    @Override
    public void bindAd(Ad[] ads) {
        BindAdCommand command = new BindAdCommand(ads);
        commands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

            for (LoginView view : mViews) {
                getCurrentState(view).add(command);
                view.bindAd(ads);
            }

        commands.afterApply(command);
    }

    /** LoginView's other names for the progress, update and roulette commands above. */
    @Override
    public void showProgress() {
        // Goes through the command queue, so a restored view receives showLoggingProgress rather
        // than showProgress.
        showLoggingProgress();
    }

    @Override
    public void showUpdate(AppVerRepo.AppVersion ver) {
        // Shares showUpdateDialog's single queue slot, so a later call through either name
        // replaces the earlier one.
        showUpdateDialog(ver);
    }

    @Override
    public void showItems(List<CaseItem> body) {
        // Builds the same command class as setRouletteData, so showItems and setRouletteData
        // replace each other in the queue, and replay calls setRouletteData.
        setRouletteData(body);
    }

    /**
     * The commands this view has been given; MvpViewState kept this per-view set before Moxy 1.5.
     */
    protected java.util.Set<com.arellomobile.mvp.viewstate.ViewCommand<LoginView>> getCurrentState(LoginView view) {
        // mViewStates is inherited from MvpViewState and keyed by view.
        java.util.Set<com.arellomobile.mvp.viewstate.ViewCommand<LoginView>> currentState = mViewStates.get(view);
        if (currentState == null) {
            // The set holds commands weakly, so a command can vanish from it once nothing else
            // references it, such as after its strategy drops it from the queue.
            currentState = java.util.Collections.newSetFromMap(
                new java.util.WeakHashMap<com.arellomobile.mvp.viewstate.ViewCommand<LoginView>, Boolean>());
            // The set is stored back so that later calls for the same view add to this one set.
            mViewStates.put(view, currentState);
        }
        return currentState;
    }
}
