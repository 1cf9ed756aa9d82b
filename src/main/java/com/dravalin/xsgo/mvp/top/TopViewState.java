package com.dravalin.xsgo.mvp.top;

import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.b.a.b.c;
import com.dravalin.share.api.model.Ad;
import com.dravalin.xsgo.api.model.top.Top;
import java.util.List;
import java.util.Set;

/**
 * Turns each TopView call into a command object, forwards it to the views attached now, and keeps
 * it so it can be replayed.
 */
public class TopViewState extends a_2<TopView> implements TopView {

    private c<TopView> commandQueue = new c<>();

    @Override
    public void a(TopView view, Set<b_2<TopView>> currentState) {
        // Replays queued commands only when commandQueue.a() is false. Each replayed command then
        // adds itself to that view's state set.
        if (!commandQueue.a()) {
            commandQueue.a(view, currentState);
        }
    }

    @Override
    public void setData(List<Top> data) {
        // The list is kept by reference, so changes made to it later show up in a replay.
        SetDataCommand command = new SetDataCommand(data);
        // The command is queued before any view runs. It goes to commandQueue.b only when at least
        // one view is attached; with none attached, that call is skipped.
        commandQueue.a(command);

        if (a != null && !a.isEmpty()) {
            for (TopView view : a) {
                // This is the same per-view set that a replayed command adds itself to.
                d(view).add(command);
                view.setData(data);
            }

            commandQueue.b(command);
        }

    }

    @Override
    public void showProgress() {
        ShowLoadingProgressCommand command = new ShowLoadingProgressCommand();
        commandQueue.a(command);

        if (a != null && !a.isEmpty()) {
            for (TopView view : a) {
                d(view).add(command);
                view.showProgress();
            }

            commandQueue.b(command);
        }

    }

    @Override
    public void hideProgress() {
        HideLoadingProgressCommand command = new HideLoadingProgressCommand();
        commandQueue.a(command);

        if (a != null && !a.isEmpty()) {
            for (TopView view : a) {
                d(view).add(command);
                view.hideProgress();
            }

            commandQueue.b(command);
        }

    }

    @Override
    public void showError(Throwable throwable) {
        ShowLoadingErrorCommand command = new ShowLoadingErrorCommand(throwable);
        commandQueue.a(command);

        if (a != null && !a.isEmpty()) {
            for (TopView view : a) {
                d(view).add(command);
                view.showError(throwable);
            }

            commandQueue.b(command);
        }

    }

    @Override
    public void hideRefreshing() {
        // hideRefreshing is recorded as HideLoadingErrorCommand, and a replay of it calls
        // hideRefreshing.
        HideLoadingErrorCommand command = new HideLoadingErrorCommand();
        commandQueue.a(command);

        if (a != null && !a.isEmpty()) {
            for (TopView view : a) {
                d(view).add(command);
                view.hideRefreshing();
            }

            commandQueue.b(command);
        }

    }

    @Override
    public void showErrorMessage(Throwable throwable) {
        // ShowErrorCommand replays showErrorMessage, while showError is replayed by
        // ShowLoadingErrorCommand.
        ShowErrorCommand command = new ShowErrorCommand(throwable);
        commandQueue.a(command);

        if (a != null && !a.isEmpty()) {
            for (TopView view : a) {
                d(view).add(command);
                view.showErrorMessage(throwable);
            }

            commandQueue.b(command);
        }

    }

    @Override
    public void bindAd(Ad[] mAdArray) {
        BindAdCommand command = new BindAdCommand(mAdArray);
        commandQueue.a(command);

        if (a != null && !a.isEmpty()) {
            for (TopView view : a) {
                d(view).add(command);
                view.bindAd(mAdArray);
            }

            commandQueue.b(command);
        }

    }

    /**
     * BindAdCommand and ShowErrorCommand pass com.b.a.b.a.c to the superclass; the other commands
     * pass a_2.
     */
    public class BindAdCommand extends b_2<TopView> {
        /**
         * The array is stored as passed, so later changes to its elements appear in a replay.
         */
        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            super("bindAd", com.b.a.b.a.c.class);
            this.ads = ads;
        }

        @Override
        public void a(TopView mvpView) {
            mvpView.bindAd(ads);

            // After the view call, the command adds itself to that view's state set, as the direct
            // path in bindAd does.
            TopViewState.this.d(mvpView).add(this);
        }
    }

    public class ShowErrorCommand extends b_2<TopView> {
        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            super("showError", com.b.a.b.a.c.class);
            this.error = error;
        }

        @Override
        public void a(TopView mvpView) {
            mvpView.showErrorMessage(error);

            TopViewState.this.d(mvpView).add(this);
        }
    }

    public class HideLoadingErrorCommand extends b_2<TopView> {
        HideLoadingErrorCommand() {
            super("hideLoadingError", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(TopView mvpView) {
            mvpView.hideRefreshing();

            TopViewState.this.d(mvpView).add(this);
        }
    }

    public class ShowLoadingErrorCommand extends b_2<TopView> {
        public final Throwable error;

        ShowLoadingErrorCommand(Throwable error) {
            super("showLoadingError", com.b.a.b.a.a_2.class);
            this.error = error;
        }

        @Override
        public void a(TopView mvpView) {
            mvpView.showError(error);

            TopViewState.this.d(mvpView).add(this);
        }
    }

    public class HideLoadingProgressCommand extends b_2<TopView> {
        HideLoadingProgressCommand() {
            super("hideLoadingProgress", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(TopView mvpView) {
            mvpView.hideProgress();

            TopViewState.this.d(mvpView).add(this);
        }
    }

    public class ShowLoadingProgressCommand extends b_2<TopView> {
        ShowLoadingProgressCommand() {
            super("showLoadingProgress", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(TopView mvpView) {
            mvpView.showProgress();

            TopViewState.this.d(mvpView).add(this);
        }
    }

    public class SetDataCommand extends b_2<TopView> {
        public final List<Top> data;

        SetDataCommand(List<Top> data) {
            super("setData", com.b.a.b.a.a_2.class);
            this.data = data;
        }

        @Override
        public void a(TopView mvpView) {
            mvpView.setData(data);

            TopViewState.this.d(mvpView).add(this);
        }
    }
}
