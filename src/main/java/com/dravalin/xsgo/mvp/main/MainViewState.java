package com.dravalin.xsgo.mvp.main;

import com.dravalin.share.api.ads.Ad;
import com.dravalin.share.api.version.AppVerRepo;
import com.dravalin.xsgo.api.quest.Quest;

import java.util.Set;

/**
 * Stands in for MainView by wrapping every view call in a command object. The command's a method
 * can later repeat that call on a view.
 */
public class MainViewState extends com.b.a.b.a_2<MainView> implements MainView {

    private com.b.a.b.c<MainView> commands = new com.b.a.b.c<>();

    @Override
    public void a(MainView view, Set<com.b.a.b.b_2<MainView>> currentState) {
        if (!commands.a()) {
            commands.a(view, currentState);
        }
    }

    public class ShowBalanceViewCommand extends com.b.a.b.b_2<MainView> {

        ShowBalanceViewCommand() {
            // The name string matches the MainView method. showError, bindAd and
            // enqueueShowQuestUpdate pass com.b.a.b.a.c here instead of a_2.
            super("showBalanceView", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(MainView mvpView) {
            mvpView.showBalanceView();
            // After the view call, the command is added to that view's d(...) set, which is the
            // same set the broadcast path fills.
            MainViewState.this.d(mvpView).add(this);
        }
    } // end class ShowBalanceViewCommand



    @Override
    public void showBalanceView() {
        ShowBalanceViewCommand command = new ShowBalanceViewCommand();
        // The command reaches commands.a before the view check, so it is kept even when there are
        // no views.
        commands.a(command);
        // With a null or empty a, this return skips commands.b. So commands.b only gets commands
        // that were sent to at least one view.
        if (a == null || a.isEmpty()) {
            return;
        }

            for (MainView view : a) {
                // The command is recorded before the view is called. If the view throws, the
                // command stays recorded for that view and commands.b is skipped.
                d(view).add(command);
                view.showBalanceView();
            }

        commands.b(command);
    }

    public class SetTimeForTopRemainsCommand extends com.b.a.b.b_2<MainView> {
        public final long remainingTime;

        SetTimeForTopRemainsCommand(long remainingTime) {
            super("setTimeForTopRemains", com.b.a.b.a.a_2.class);
            // The value is stored without any range check, so zero or negative times are passed to
            // views unchanged.
            this.remainingTime = remainingTime;
        }

        @Override
        public void a(MainView mvpView) {
            mvpView.setTimeForTopRemains(this.remainingTime);
            MainViewState.this.d(mvpView).add(this);
        }
    } // end class SetTimeForTopRemainsCommand



    @Override
    public void setTimeForTopRemains(long remainingTime) {
        SetTimeForTopRemainsCommand command = new SetTimeForTopRemainsCommand(remainingTime);
        commands.a(command);
        if (a == null || a.isEmpty()) {
            return;
        }

            for (MainView view : a) {
                d(view).add(command);
                view.setTimeForTopRemains(remainingTime);
            }

        commands.b(command);
    }

    public class HideTimeForTopRemainsCommand extends com.b.a.b.b_2<MainView> {

        HideTimeForTopRemainsCommand() {
            super("hideTimeForTopRemains", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(MainView mvpView) {
            mvpView.hideTimeForTopRemains();
            MainViewState.this.d(mvpView).add(this);
        }
    } // end class HideTimeForTopRemainsCommand



    @Override
    public void hideTimeForTopRemains() {
        HideTimeForTopRemainsCommand command = new HideTimeForTopRemainsCommand();
        commands.a(command);
        if (a == null || a.isEmpty()) {
            return;
        }

            for (MainView view : a) {
                d(view).add(command);
                view.hideTimeForTopRemains();
            }

        commands.b(command);
    }

    public class SetRpsButtonCommand extends com.b.a.b.b_2<MainView> {
        public final boolean rpsVisible;

        SetRpsButtonCommand(boolean rpsVisible) {
            super("setRpsButton", com.b.a.b.a.a_2.class);
            // The flag is captured when the command is created, so repeating the command applies
            // that same visibility again.
            this.rpsVisible = rpsVisible;
        }

        @Override
        public void a(MainView mvpView) {
            mvpView.setRpsButton(this.rpsVisible);
            MainViewState.this.d(mvpView).add(this);
        }
    } // end class SetRpsButtonCommand



    @Override
    public void setRpsButton(boolean rpsVisible) {
        SetRpsButtonCommand command = new SetRpsButtonCommand(rpsVisible);
        commands.a(command);
        if (a == null || a.isEmpty()) {
            return;
        }

            for (MainView view : a) {
                d(view).add(command);
                view.setRpsButton(rpsVisible);
            }

        commands.b(command);
    }
    public class ShowErrorCommand extends com.b.a.b.b_2<MainView> {
        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            // Like bindAd and enqueueShowQuestUpdate, this uses com.b.a.b.a.c rather than a_2.
            super("showError", com.b.a.b.a.c.class);
            this.error = error;
        }

        @Override
        public void a(MainView mvpView) {
            mvpView.showError(this.error);
            MainViewState.this.d(mvpView).add(this);
        }
    } // end class ShowErrorCommand



    @Override
    public void showError(Throwable throwable) {
        ShowErrorCommand command = new ShowErrorCommand(throwable);
        commands.a(command);
        // This compact form follows the same order as the other methods: store first, return when
        // there are no views, then record and call each view.
        if(a == null || a.isEmpty()) return;
        for(MainView view : a) {
            d(view).add(command);
            view.showError(throwable);
        }
        commands.b(command);
    }

    public class BindAdCommand extends com.b.a.b.b_2<MainView> {
        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            super("bindAd", com.b.a.b.a.c.class);
            // The array is kept by reference, and a null array is stored and passed through as is.
            this.ads = ads;
        }

        @Override
        public void a(MainView mvpView) {
            mvpView.bindAd(this.ads);
            MainViewState.this.d(mvpView).add(this);
        }
    } // end class BindAdCommand



    @Override
    public void bindAd(Ad[] ads) {
        BindAdCommand command = new BindAdCommand(ads);
        commands.a(command);
        if (a == null || a.isEmpty()) {
            return;
        }

            for (MainView view : a) {
                d(view).add(command);
                view.bindAd(ads);
            }

        commands.b(command);
    }

    public class EnqueueShowQuestUpdateCommand extends com.b.a.b.b_2<MainView> {
        public final Quest quest;

        EnqueueShowQuestUpdateCommand(Quest quest) {
            // The quest is stored by reference, so later changes to it are visible when the
            // command runs again.
            super("enqueueShowQuestUpdate", com.b.a.b.a.c.class);
            this.quest = quest;
        }

        @Override
        public void a(MainView mvpView) {
            mvpView.enqueueShowQuestUpdate(this.quest);
            MainViewState.this.d(mvpView).add(this);
        }
    } // end class EnqueueShowQuestUpdateCommand



    @Override
    public void enqueueShowQuestUpdate(Quest quest) {
        EnqueueShowQuestUpdateCommand command = new EnqueueShowQuestUpdateCommand(quest);
        commands.a(command);
        if (a == null || a.isEmpty()) {
            return;
        }

            for (MainView view : a) {
                d(view).add(command);
                view.enqueueShowQuestUpdate(quest);
            }

        commands.b(command);
    }
    public class ShowUpdateDialogCommand extends com.b.a.b.b_2<MainView> {
        public final AppVerRepo.AppVersion updateInfo;

        ShowUpdateDialogCommand(AppVerRepo.AppVersion updateInfo) {
            super("showUpdateDialog", com.b.a.b.a.a_2.class);
            // The version object is stored by reference, so a null value is kept and passed on
            // unchanged.
            this.updateInfo = updateInfo;
        }

        @Override
        public void a(MainView mvpView) {
            mvpView.showUpdateDialog(this.updateInfo);
            MainViewState.this.d(mvpView).add(this);
        }
    } // end class ShowUpdateDialogCommand



    @Override
    public void showUpdateDialog(AppVerRepo.AppVersion updateInfo) {
        ShowUpdateDialogCommand command = new ShowUpdateDialogCommand(updateInfo);
        commands.a(command);
        if (a == null || a.isEmpty()) {
            return;
        }

            for (MainView view : a) {
                d(view).add(command);
                view.showUpdateDialog(updateInfo);
            }

        commands.b(command);
    }
}
