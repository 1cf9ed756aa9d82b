package com.dravalin.xsgo.mvp.login;

import com.dravalin.share.api.ads.Ad;
import com.dravalin.share.api.version.AppVerRepo;
import com.dravalin.xsgo.api.model.cases.CaseItem;

import java.util.List;
import java.util.Set;

/**
 * Stands in for LoginView by wrapping every view call in a command object. The command's a method
 * can later repeat that call on a view.
 */
public class LoginViewState extends com.b.a.b.a_2<LoginView> implements LoginView {

    private com.b.a.b.c<LoginView> commands = new com.b.a.b.c<>();

    /**
     * Stored commands reach the given view only while commands.a() returns false. Otherwise this
     * call does nothing.
     */
    @Override
    public void a(LoginView view, Set<com.b.a.b.b_2<LoginView>> currentState) {
        if (!commands.a()) {
            commands.a(view, currentState);
        }
    }

    public class ShowLoggingProgressCommand extends com.b.a.b.b_2<LoginView> {

        ShowLoggingProgressCommand() {
            // The name string matches the LoginView method. showError and bindAd pass
            // com.b.a.b.a.c here instead of a_2.
            super("showLoggingProgress", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(LoginView mvpView) {
            mvpView.showLoggingProgress();
            // After the view call, the command is added to that view's d(...) set, which is the
            // same set the broadcast path fills.
            LoginViewState.this.d(mvpView).add(this);
        }
    } // end class ShowLoggingProgressCommand



    @Override
    public void showLoggingProgress() {
        ShowLoggingProgressCommand command = new ShowLoggingProgressCommand();
        // The command reaches commands.a before the view check, so it is kept even when there are
        // no views.
        commands.a(command);
        // With a null or empty a, this return skips commands.b. So commands.b only gets commands
        // that were sent to at least one view.
        if (a == null || a.isEmpty()) {
            return;
        }

            for (LoginView view : a) {
                // The command is recorded before the view is called. If the view throws, the
                // command stays recorded for that view and commands.b is skipped.
                d(view).add(command);
                view.showLoggingProgress();
            }

        commands.b(command);
    }

    public class HideProgressCommand extends com.b.a.b.b_2<LoginView> {

        HideProgressCommand() {
            super("hideProgress", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(LoginView mvpView) {
            mvpView.hideProgress();
            LoginViewState.this.d(mvpView).add(this);
        }
    } // end class HideProgressCommand



    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        commands.a(command);
        if (a == null || a.isEmpty()) {
            return;
        }

            for (LoginView view : a) {
                d(view).add(command);
                view.hideProgress();
            }

        commands.b(command);
    }

    public class ShowUpdateDialogCommand extends com.b.a.b.b_2<LoginView> {
        public final AppVerRepo.AppVersion updateInfo;

        ShowUpdateDialogCommand(AppVerRepo.AppVersion updateInfo) {
            super("showUpdateDialog", com.b.a.b.a.a_2.class);
            // The version object is stored by reference, so a null value is kept and passed on
            // unchanged.
            this.updateInfo = updateInfo;
        }

        @Override
        public void a(LoginView mvpView) {
            mvpView.showUpdateDialog(this.updateInfo);
            LoginViewState.this.d(mvpView).add(this);
        }
    } // end class ShowUpdateDialogCommand



    @Override
    public void showUpdateDialog(AppVerRepo.AppVersion updateInfo) {
        ShowUpdateDialogCommand command = new ShowUpdateDialogCommand(updateInfo);
        commands.a(command);
        if (a == null || a.isEmpty()) {
            return;
        }

            for (LoginView view : a) {
                d(view).add(command);
                view.showUpdateDialog(updateInfo);
            }

        commands.b(command);
    }

    public class SetRouletteDataCommand extends com.b.a.b.b_2<LoginView> {
        public final List<CaseItem> rouletteData;

        SetRouletteDataCommand(List<CaseItem> rouletteData) {
            super("setRouletteData", com.b.a.b.a.a_2.class);
            // The list is stored by reference, not copied. Later changes by the caller are
            // therefore visible when the command runs again.
            this.rouletteData = rouletteData;
        }

        @Override
        public void a(LoginView mvpView) {
            mvpView.setRouletteData(this.rouletteData);
            LoginViewState.this.d(mvpView).add(this);
        }
    } // end class SetRouletteDataCommand



    @Override
    public void setRouletteData(List<CaseItem> rouletteData) {
        SetRouletteDataCommand command = new SetRouletteDataCommand(rouletteData);
        commands.a(command);
        if (a == null || a.isEmpty()) {
            return;
        }

            for (LoginView view : a) {
                d(view).add(command);
                view.setRouletteData(rouletteData);
            }

        commands.b(command);
    }

    public class PlayMusicCommand extends com.b.a.b.b_2<LoginView> {

        PlayMusicCommand() {
            super("playMusic", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(LoginView mvpView) {
            mvpView.playMusic();
            LoginViewState.this.d(mvpView).add(this);
        }
    } // end class PlayMusicCommand



    @Override
    public void playMusic() {
        PlayMusicCommand command = new PlayMusicCommand();
        commands.a(command);
        if (a == null || a.isEmpty()) {
            return;
        }

            for (LoginView view : a) {
                d(view).add(command);
                view.playMusic();
            }

        commands.b(command);
    }

    public class ShowErrorCommand extends com.b.a.b.b_2<LoginView> {
        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            // This uses a different class argument than the progress, update, roulette and music
            // commands.
            super("showError", com.b.a.b.a.c.class);
            this.error = error;
        }

        @Override
        public void a(LoginView mvpView) {
            mvpView.showError(this.error);
            LoginViewState.this.d(mvpView).add(this);
        }
    } // end class ShowErrorCommand



    @Override
    public void showError(Throwable throwable) {
        ShowErrorCommand command = new ShowErrorCommand(throwable);
        commands.a(command);
        if (a == null || a.isEmpty()) {
            return;
        }

            for (LoginView view : a) {
                d(view).add(command);
                view.showError(throwable);
            }

        commands.b(command);
    }

    public class BindAdCommand extends com.b.a.b.b_2<LoginView> {
        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            super("bindAd", com.b.a.b.a.c.class);
            // The array is kept by reference, and a null array is stored and passed through as is.
            this.ads = ads;
        }

        @Override
        public void a(LoginView mvpView) {
            mvpView.bindAd(this.ads);
            LoginViewState.this.d(mvpView).add(this);
        }
    } // end class BindAdCommand



    @Override
    public void bindAd(Ad[] ads) {
        BindAdCommand command = new BindAdCommand(ads);
        commands.a(command);
        if (a == null || a.isEmpty()) {
            return;
        }

            for (LoginView view : a) {
                d(view).add(command);
                view.bindAd(ads);
            }

        commands.b(command);
    }

}
