package com.dravalin.xsgo.mvp.transactions;

import com.dravalin.share.api.ads.Ad;
import com.dravalin.xsgo.api.models.events.NetEvent;

import java.util.List;
import java.util.Set;

// Records every view command and forwards it to the currently attached views.
public class TransactionsViewState extends com.b.a.b.a_2<TransactionsView> implements TransactionsView {

    /**
     * Every command goes through viewCommands.a before any view sees it, whether or not a is
     * empty.
     */
    private com.b.a.b.c<TransactionsView> viewCommands = new com.b.a.b.c<>();

    @Override
    public void a(TransactionsView view, Set<com.b.a.b.b_2<TransactionsView>> set) {
        if (!viewCommands.a()) {
            viewCommands.a(view, set);
        }
    }

    @Override
    public void showError(Throwable throwable) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(throwable);
        viewCommands.a(showErrorCommand);

        // When a is null or empty, only the recording above happens. viewCommands.b runs only
        // after every element of a has been called.
        if (a != null && !a.isEmpty()) {
            for (TransactionsView view : a) {
                // The command is added to d(view) before the view method runs, so it stays added
                // even if that call throws. A throw also ends the loop and skips viewCommands.b.
                d(view).add(showErrorCommand);
                view.showError(throwable);
            }
            viewCommands.b(showErrorCommand);
        }
    }

    public class ShowErrorCommand extends com.b.a.b.b_2<TransactionsView> {
        /**
         * The throwable is held as given. A null is stored and forwarded unchanged.
         */
        public final Throwable throwable;

        ShowErrorCommand(Throwable throwable) {
            // showError and bindAd pass com.b.a.b.a.c.class. The loading, error and empty-message
            // commands pass a_2, and addData alone passes b_2.
            super("showError", com.b.a.b.a.c.class);
            this.throwable = throwable;
        }

        @Override
        public void a(TransactionsView view) {
            // On replay the view method runs before d(view).add, which is the reverse of the
            // direct path. If it throws, the command is not added for that view.
            view.showError(throwable);
            TransactionsViewState.this.d(view).add(this);
        }
    }

    @Override
    public void bindAd(Ad[] netAds) {
        BindAdCommand bindAdCommand = new BindAdCommand(netAds);
        viewCommands.a(bindAdCommand);

        if (a != null && !a.isEmpty()) {
            for (TransactionsView view : a) {
                d(view).add(bindAdCommand);
                view.bindAd(netAds);
            }
            viewCommands.b(bindAdCommand);
        }
    }

    public class BindAdCommand extends com.b.a.b.b_2<TransactionsView> {
        public final Ad[] ads;

        BindAdCommand(Ad[] netAds) {
            super("bindAd", com.b.a.b.a.c.class);
            // This stores the caller's array reference, not a copy, so later changes to the array
            // show up on replay.
            this.ads = netAds;
        }

        @Override
        public void a(TransactionsView view) {
            view.bindAd(ads);
            TransactionsViewState.this.d(view).add(this);
        }
    }

    @Override
    public void showLoadingProgress() {
        ShowLoadingProgressCommand showLoadingProgressCommand = new ShowLoadingProgressCommand();
        viewCommands.a(showLoadingProgressCommand);

        if (a != null && !a.isEmpty()) {
            for (TransactionsView view : a) {
                d(view).add(showLoadingProgressCommand);
                view.showLoadingProgress();
            }
            viewCommands.b(showLoadingProgressCommand);
        }
    }

    public class ShowLoadingProgressCommand extends com.b.a.b.b_2<TransactionsView> {

        ShowLoadingProgressCommand() {
            // There are no arguments, so every instance replays identically.
            super("showLoadingProgress", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(TransactionsView view) {
            view.showLoadingProgress();
            TransactionsViewState.this.d(view).add(this);
        }
    }

    @Override
    public void showLoadingError(Throwable throwable) {
        ShowLoadingErrorCommand showLoadingErrorCommand = new ShowLoadingErrorCommand(throwable);
        // This follows the same order as showError: record, add and call per view, then
        // viewCommands.b.
        viewCommands.a(showLoadingErrorCommand);

        if (a != null && !a.isEmpty()) {
            for (TransactionsView view : a) {
                d(view).add(showLoadingErrorCommand);
                view.showLoadingError(throwable);
            }
            viewCommands.b(showLoadingErrorCommand);
        }
    }

    public class ShowLoadingErrorCommand extends com.b.a.b.b_2<TransactionsView> {
        public final Throwable throwable;

        ShowLoadingErrorCommand(Throwable throwable) {
            super("showLoadingError", com.b.a.b.a.a_2.class);
            this.throwable = throwable;
        }

        @Override
        public void a(TransactionsView view) {
            view.showLoadingError(throwable);
            TransactionsViewState.this.d(view).add(this);
        }
    }

    @Override
    public void showLoadingErrorSnack(Throwable throwable, kotlin.d.a.a_2<kotlin.j> retry) {
        ShowLoadingErrorSnackCommand showLoadingErrorSnackCommand = new ShowLoadingErrorSnackCommand(throwable, retry);
        viewCommands.a(showLoadingErrorSnackCommand);

        if (a != null && !a.isEmpty()) {
            for (TransactionsView view : a) {
                d(view).add(showLoadingErrorSnackCommand);
                view.showLoadingErrorSnack(throwable, retry);
            }
            viewCommands.b(showLoadingErrorSnackCommand);
        }
    }

    public class ShowLoadingErrorSnackCommand extends com.b.a.b.b_2<TransactionsView> {
        public final Throwable throwable;
        public final kotlin.d.a.a_2<kotlin.j> callback;
        ShowLoadingErrorSnackCommand(Throwable throwable, kotlin.d.a.a_2<kotlin.j> retry) {
            super("showLoadingErrorSnack", com.b.a.b.a.a_2.class);
            this.throwable = throwable;
            // The same retry instance goes to every view and to every replay.
            callback = retry;
        }

        @Override
        public void a(TransactionsView view) {
            view.showLoadingErrorSnack(throwable, callback);
            TransactionsViewState.this.d(view).add(this);
        }
    }

    @Override
    public void hideLoadingError() {
        HideLoadingErrorCommand hideLoadingErrorCommand = new HideLoadingErrorCommand();
        viewCommands.a(hideLoadingErrorCommand);

        if (a != null && !a.isEmpty()) {
            for (TransactionsView view : a) {
                d(view).add(hideLoadingErrorCommand);
                view.hideLoadingError();
            }
            viewCommands.b(hideLoadingErrorCommand);
        }
    }

    public class HideLoadingErrorCommand extends com.b.a.b.b_2<TransactionsView> {

        HideLoadingErrorCommand() {
            super("hideLoadingError", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(TransactionsView view) {
            view.hideLoadingError();
            TransactionsViewState.this.d(view).add(this);
        }
    }

    @Override
    public void showEmptyMessage() {
        ShowEmptyMessageCommand showEmptyMessageCommand = new ShowEmptyMessageCommand();
        viewCommands.a(showEmptyMessageCommand);

        if (a != null && !a.isEmpty()) {
            for (TransactionsView view : a) {
                d(view).add(showEmptyMessageCommand);
                view.showEmptyMessage();
            }
            viewCommands.b(showEmptyMessageCommand);
        }
    }

    public class ShowEmptyMessageCommand extends com.b.a.b.b_2<TransactionsView> {

        ShowEmptyMessageCommand() {
            super("showEmptyMessage", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(TransactionsView view) {
            view.showEmptyMessage();
            TransactionsViewState.this.d(view).add(this);
        }
    }

    @Override
    public void hideEmptyMessage() {
        HideEmptyMessageCommand hideEmptyMessageCommand = new HideEmptyMessageCommand();
        viewCommands.a(hideEmptyMessageCommand);

        if (a != null && !a.isEmpty()) {
            for (TransactionsView view : a) {
                d(view).add(hideEmptyMessageCommand);
                view.hideEmptyMessage();
            }
            viewCommands.b(hideEmptyMessageCommand);
        }
    }

    public class HideEmptyMessageCommand extends com.b.a.b.b_2<TransactionsView> {

        HideEmptyMessageCommand() {
            super("hideEmptyMessage", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(TransactionsView view) {
            view.hideEmptyMessage();
            TransactionsViewState.this.d(view).add(this);
        }
    }

    @Override
    public void hideLoadingProgress() {
        HideLoadingProgressCommand hideLoadingProgressCommand = new HideLoadingProgressCommand();
        viewCommands.a(hideLoadingProgressCommand);

        if (a != null && !a.isEmpty()) {
            for (TransactionsView view : a) {
                d(view).add(hideLoadingProgressCommand);
                view.hideLoadingProgress();
            }
            viewCommands.b(hideLoadingProgressCommand);
        }
    }

    public class HideLoadingProgressCommand extends com.b.a.b.b_2<TransactionsView> {

        HideLoadingProgressCommand() {
            super("hideLoadingProgress", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(TransactionsView view) {
            view.hideLoadingProgress();
            TransactionsViewState.this.d(view).add(this);
        }
    }

    @Override
    public void addData(List<? extends NetEvent> items) {
        AddDataCommand addDataCommand = new AddDataCommand(items);
        viewCommands.a(addDataCommand);

        if (a != null && !a.isEmpty()) {
            for (TransactionsView view : a) {
                d(view).add(addDataCommand);
                view.addData(items);
            }
            viewCommands.b(addDataCommand);
        }
    }

    public class AddDataCommand extends com.b.a.b.b_2<TransactionsView> {
        public final List<? extends NetEvent> data;

        AddDataCommand(List<? extends NetEvent> items) {
            super("addData", com.b.a.b.a.b_2.class);
            // This keeps the list reference as given. A list changed after this call is replayed
            // in its changed form.
            this.data = items;
        }

        @Override
        public void a(TransactionsView view) {
            view.addData(data);
            TransactionsViewState.this.d(view).add(this);
        }
    }
}
