package com.dravalin.xsgo.mvp.prizes;

import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.b.a.b.c;
import com.dravalin.share.api.ads.Ad;
import com.dravalin.xsgo.api.trade.Prize;
import com.dravalin.xsgo.api.trade.SendPrizeResult;
import java.util.List;
import java.util.Set;

/**
 * Each PrizesView call is wrapped in a command object, handed to viewCommands, and forwarded to
 * every view in the inherited set a. Each command can later be run again on a view through its own
 * a(PrizesView). All methods below follow one pattern, so a new view method needs both a wrapper
 * here and a matching command class.
 */
public class PrizesViewState extends a_2<PrizesView> implements PrizesView {

    /**
     * Every command created in this class goes through this single instance, in the order the view
     * methods are called.
     */
    private c<PrizesView> viewCommands = new c<>();

    /**
     * currentState is passed on unchanged, and nothing is forwarded when viewCommands.a() returns
     * true.
     */
    @Override
    public void a(PrizesView view, Set<b_2<PrizesView>> currentState) {
        if (!this.viewCommands.a()) {
            this.viewCommands.a(view, currentState);
        }
    }

    @Override
    public void showSendingProgress() {
        ShowSendingProgressCommand command = new ShowSendingProgressCommand();
        // The command reaches viewCommands before the null or empty check, so it is handed over
        // even when no view is attached at call time.
        this.viewCommands.a(command);
        if (this.a != null && !this.a.isEmpty()) {
            for (PrizesView view : this.a) {
                // d(view) gets the command before the view method runs. The command's own
                // a(PrizesView) uses the reverse order. If a view call throws, the loop stops and
                // viewCommands.b below is never reached for this command.
                d(view).add(command);
                view.showSendingProgress();
            }
            // viewCommands.b runs at most once per call, and only when at least one view was
            // present. With a null or empty view set, only viewCommands.a sees the command.
            this.viewCommands.b(command);
        }
    }

    @Override
    public void hideSendingProgress() {
        HideSendingProgressCommand command = new HideSendingProgressCommand();
        this.viewCommands.a(command);
        if (this.a != null && !this.a.isEmpty()) {
            for (PrizesView view : this.a) {
                d(view).add(command);
                view.hideSendingProgress();
            }
            this.viewCommands.b(command);
        }
    }

    @Override
    public void showSendResult(SendPrizeResult result) {
        // The same result instance is stored in the command and passed to every current view and
        // to any later run of the command.
        ShowSendResultCommand command = new ShowSendResultCommand(result);
        this.viewCommands.a(command);
        if (this.a != null && !this.a.isEmpty()) {
            for (PrizesView view : this.a) {
                d(view).add(command);
                view.showSendResult(result);
            }
            this.viewCommands.b(command);
        }
    }

    @Override
    public void setTradeUrl(String url) {
        SetTradeUrlCommand command = new SetTradeUrlCommand(url);
        this.viewCommands.a(command);
        if (this.a != null && !this.a.isEmpty()) {
            for (PrizesView view : this.a) {
                d(view).add(command);
                view.setTradeUrl(url);
            }
            this.viewCommands.b(command);
        }
    }

    @Override
    public void showTradeUrlProgress() {
        ShowTradeUrlProgressCommand command = new ShowTradeUrlProgressCommand();
        this.viewCommands.a(command);
        if (this.a != null && !this.a.isEmpty()) {
            for (PrizesView view : this.a) {
                d(view).add(command);
                view.showTradeUrlProgress();
            }
            this.viewCommands.b(command);
        }
    }

    @Override
    public void hideTradeUrlProgress() {
        HideTradeUrlProgressCommand command = new HideTradeUrlProgressCommand();
        this.viewCommands.a(command);
        if (this.a != null && !this.a.isEmpty()) {
            for (PrizesView view : this.a) {
                d(view).add(command);
                view.hideTradeUrlProgress();
            }
            this.viewCommands.b(command);
        }
    }

    @Override
    public void showSetTradeUrl() {
        ShowSetTradeUrlCommand command = new ShowSetTradeUrlCommand();
        this.viewCommands.a(command);
        if (this.a != null && !this.a.isEmpty()) {
            for (PrizesView view : this.a) {
                d(view).add(command);
                view.showSetTradeUrl();
            }
            this.viewCommands.b(command);
        }
    }

    @Override
    public void hideSetTradeUrl() {
        HideSetTradeUrlCommand command = new HideSetTradeUrlCommand();
        this.viewCommands.a(command);
        if (this.a != null && !this.a.isEmpty()) {
            for (PrizesView view : this.a) {
                d(view).add(command);
                view.hideSetTradeUrl();
            }
            this.viewCommands.b(command);
        }
    }

    @Override
    public void showSetTradeUrlHelp() {
        ShowSetTradeUrlHelpCommand command = new ShowSetTradeUrlHelpCommand();
        this.viewCommands.a(command);
        if (this.a != null && !this.a.isEmpty()) {
            for (PrizesView view : this.a) {
                d(view).add(command);
                view.showSetTradeUrlHelp();
            }
            this.viewCommands.b(command);
        }
    }

    @Override
    public void showTradeUrlError(Throwable error) {
        // The Throwable is kept by reference, so a later run shows the same error object, not a
        // fresh one.
        ShowTradeUrlErrorCommand command = new ShowTradeUrlErrorCommand(error);
        this.viewCommands.a(command);
        if (this.a != null && !this.a.isEmpty()) {
            for (PrizesView view : this.a) {
                d(view).add(command);
                view.showTradeUrlError(error);
            }
            this.viewCommands.b(command);
        }
    }

    @Override
    public void hideTradeUrlError() {
        HideTradeUrlErrorCommand command = new HideTradeUrlErrorCommand();
        this.viewCommands.a(command);
        if (this.a != null && !this.a.isEmpty()) {
            for (PrizesView view : this.a) {
                d(view).add(command);
                view.hideTradeUrlError();
            }
            this.viewCommands.b(command);
        }
    }

    @Override
    public void showLoadingProgress() {
        ShowLoadingProgressCommand command = new ShowLoadingProgressCommand();
        this.viewCommands.a(command);
        if (this.a != null && !this.a.isEmpty()) {
            for (PrizesView view : this.a) {
                d(view).add(command);
                view.showLoadingProgress();
            }
            this.viewCommands.b(command);
        }
    }

    @Override
    public void showLoadingError(Throwable error) {
        ShowLoadingErrorCommand command = new ShowLoadingErrorCommand(error);
        this.viewCommands.a(command);
        if (this.a != null && !this.a.isEmpty()) {
            for (PrizesView view : this.a) {
                d(view).add(command);
                view.showLoadingError(error);
            }
            this.viewCommands.b(command);
        }
    }

    @Override
    public void showLoadingErrorSnack(Throwable error, kotlin.d.a.a_2<kotlin.j> onRetry) {
        // onRetry is stored as given, so a snack shown again through the command calls back into
        // the same function instance as the first one.
        ShowLoadingErrorSnackCommand command = new ShowLoadingErrorSnackCommand(error, onRetry);
        this.viewCommands.a(command);
        if (this.a != null && !this.a.isEmpty()) {
            for (PrizesView view : this.a) {
                d(view).add(command);
                view.showLoadingErrorSnack(error, onRetry);
            }
            this.viewCommands.b(command);
        }
    }

    @Override
    public void hideLoadingError() {
        HideLoadingErrorCommand command = new HideLoadingErrorCommand();
        this.viewCommands.a(command);
        if (this.a != null && !this.a.isEmpty()) {
            for (PrizesView view : this.a) {
                d(view).add(command);
                view.hideLoadingError();
            }
            this.viewCommands.b(command);
        }
    }

    @Override
    public void showEmptyMessage() {
        ShowEmptyMessageCommand command = new ShowEmptyMessageCommand();
        this.viewCommands.a(command);
        if (this.a != null && !this.a.isEmpty()) {
            for (PrizesView view : this.a) {
                d(view).add(command);
                view.showEmptyMessage();
            }
            this.viewCommands.b(command);
        }
    }

    @Override
    public void hideEmptyMessage() {
        HideEmptyMessageCommand command = new HideEmptyMessageCommand();
        this.viewCommands.a(command);
        if (this.a != null && !this.a.isEmpty()) {
            for (PrizesView view : this.a) {
                d(view).add(command);
                view.hideEmptyMessage();
            }
            this.viewCommands.b(command);
        }
    }

    @Override
    public void hideLoadingProgress() {
        HideLoadingProgressCommand command = new HideLoadingProgressCommand();
        this.viewCommands.a(command);
        if (this.a != null && !this.a.isEmpty()) {
            for (PrizesView view : this.a) {
                d(view).add(command);
                view.hideLoadingProgress();
            }
            this.viewCommands.b(command);
        }
    }

    @Override
    public void addData(List<? extends Prize> data) {
        // The list reference is stored as is, with no copy in this code. Changes the caller makes
        // to that list after this call are seen when the command runs again.
        AddDataCommand command = new AddDataCommand(data);
        this.viewCommands.a(command);
        if (this.a != null && !this.a.isEmpty()) {
            for (PrizesView view : this.a) {
                d(view).add(command);
                view.addData(data);
            }
            this.viewCommands.b(command);
        }
    }

    @Override
    public void showError(Throwable error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        this.viewCommands.a(command);
        if (this.a != null && !this.a.isEmpty()) {
            for (PrizesView view : this.a) {
                d(view).add(command);
                view.showError(error);
            }
            this.viewCommands.b(command);
        }
    }

    @Override
    public void bindAd(Ad[] ads) {
        // The array reference is stored as is, so later writes to its elements affect what a
        // repeated bindAd receives.
        BindAdCommand command = new BindAdCommand(ads);
        this.viewCommands.a(command);
        if (this.a != null && !this.a.isEmpty()) {
            for (PrizesView view : this.a) {
                d(view).add(command);
                view.bindAd(ads);
            }
            this.viewCommands.b(command);
        }
    }

    /**
     * The name string passed to super matches the PrizesView method name. Keep the two in step
     * when renaming a view method.
     */
    public class ShowSendingProgressCommand extends b_2<PrizesView> {
        ShowSendingProgressCommand() {
            super("showSendingProgress", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(PrizesView viewInstance) {
            viewInstance.showSendingProgress();
            // After calling the view, the command adds itself to d(viewInstance). This is the same
            // set the forwarding loop fills, so a view reached this way ends up recording the same
            // command as one that got the call directly.
            PrizesViewState.this.d(viewInstance).add(this);
        }
    }

    public class HideSendingProgressCommand extends b_2<PrizesView> {
        HideSendingProgressCommand() {
            super("hideSendingProgress", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(PrizesView viewInstance) {
            viewInstance.hideSendingProgress();
            PrizesViewState.this.d(viewInstance).add(this);
        }
    }

    public class ShowSendResultCommand extends b_2<PrizesView> {
        public final SendPrizeResult result;

        ShowSendResultCommand(SendPrizeResult result) {
            super("showSendResult", com.b.a.b.a.a_2.class);
            this.result = result;
        }

        @Override
        public void a(PrizesView viewInstance) {
            // The result is read from the field captured at construction, not from any newer call
            // to showSendResult.
            viewInstance.showSendResult(this.result);
            PrizesViewState.this.d(viewInstance).add(this);
        }
    }

    public class SetTradeUrlCommand extends b_2<PrizesView> {
        public final String url;

        SetTradeUrlCommand(String url) {
            super("setTradeUrl", com.b.a.b.a.a_2.class);
            this.url = url;
        }

        @Override
        public void a(PrizesView viewInstance) {
            // Runs with the url captured when the command was built, which may be null if null was
            // passed to setTradeUrl.
            viewInstance.setTradeUrl(this.url);
            PrizesViewState.this.d(viewInstance).add(this);
        }
    }

    public class ShowTradeUrlProgressCommand extends b_2<PrizesView> {
        ShowTradeUrlProgressCommand() {
            super("showTradeUrlProgress", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(PrizesView viewInstance) {
            viewInstance.showTradeUrlProgress();
            PrizesViewState.this.d(viewInstance).add(this);
        }
    }

    public class HideTradeUrlProgressCommand extends b_2<PrizesView> {
        HideTradeUrlProgressCommand() {
            super("hideTradeUrlProgress", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(PrizesView viewInstance) {
            viewInstance.hideTradeUrlProgress();
            PrizesViewState.this.d(viewInstance).add(this);
        }
    }

    public class ShowSetTradeUrlCommand extends b_2<PrizesView> {
        ShowSetTradeUrlCommand() {
            super("showSetTradeUrl", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(PrizesView viewInstance) {
            viewInstance.showSetTradeUrl();
            PrizesViewState.this.d(viewInstance).add(this);
        }
    }

    public class HideSetTradeUrlCommand extends b_2<PrizesView> {
        HideSetTradeUrlCommand() {
            super("hideSetTradeUrl", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(PrizesView viewInstance) {
            viewInstance.hideSetTradeUrl();
            PrizesViewState.this.d(viewInstance).add(this);
        }
    }

    public class ShowSetTradeUrlHelpCommand extends b_2<PrizesView> {
        ShowSetTradeUrlHelpCommand() {
            super("showSetTradeUrlHelp", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(PrizesView viewInstance) {
            viewInstance.showSetTradeUrlHelp();
            PrizesViewState.this.d(viewInstance).add(this);
        }
    }

    public class ShowTradeUrlErrorCommand extends b_2<PrizesView> {
        public final Throwable error;

        ShowTradeUrlErrorCommand(Throwable error) {
            super("showTradeUrlError", com.b.a.b.a.a_2.class);
            this.error = error;
        }

        @Override
        public void a(PrizesView viewInstance) {
            viewInstance.showTradeUrlError(this.error);
            PrizesViewState.this.d(viewInstance).add(this);
        }
    }

    public class HideTradeUrlErrorCommand extends b_2<PrizesView> {
        HideTradeUrlErrorCommand() {
            super("hideTradeUrlError", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(PrizesView viewInstance) {
            viewInstance.hideTradeUrlError();
            PrizesViewState.this.d(viewInstance).add(this);
        }
    }

    public class ShowLoadingProgressCommand extends b_2<PrizesView> {
        ShowLoadingProgressCommand() {
            super("showLoadingProgress", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(PrizesView viewInstance) {
            viewInstance.showLoadingProgress();
            PrizesViewState.this.d(viewInstance).add(this);
        }
    }

    public class ShowLoadingErrorCommand extends b_2<PrizesView> {
        public final Throwable error;

        ShowLoadingErrorCommand(Throwable error) {
            super("showLoadingError", com.b.a.b.a.a_2.class);
            this.error = error;
        }

        @Override
        public void a(PrizesView viewInstance) {
            viewInstance.showLoadingError(this.error);
            PrizesViewState.this.d(viewInstance).add(this);
        }
    }

    public class ShowLoadingErrorSnackCommand extends b_2<PrizesView> {
        public final Throwable error;
        public final kotlin.d.a.a_2<kotlin.j> onRetry;

        ShowLoadingErrorSnackCommand(Throwable error, kotlin.d.a.a_2<kotlin.j> onRetry) {
            super("showLoadingErrorSnack", com.b.a.b.a.a_2.class);
            this.error = error;
            this.onRetry = onRetry;
        }

        @Override
        public void a(PrizesView viewInstance) {
            // Both values come from the moment the command was created. A retry callback replaced
            // later through a new showLoadingErrorSnack call lives only in that newer command.
            viewInstance.showLoadingErrorSnack(this.error, this.onRetry);
            PrizesViewState.this.d(viewInstance).add(this);
        }
    }

    public class HideLoadingErrorCommand extends b_2<PrizesView> {
        HideLoadingErrorCommand() {
            super("hideLoadingError", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(PrizesView viewInstance) {
            viewInstance.hideLoadingError();
            PrizesViewState.this.d(viewInstance).add(this);
        }
    }

    public class ShowEmptyMessageCommand extends b_2<PrizesView> {
        ShowEmptyMessageCommand() {
            super("showEmptyMessage", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(PrizesView viewInstance) {
            viewInstance.showEmptyMessage();
            PrizesViewState.this.d(viewInstance).add(this);
        }
    }

    public class HideEmptyMessageCommand extends b_2<PrizesView> {
        HideEmptyMessageCommand() {
            super("hideEmptyMessage", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(PrizesView viewInstance) {
            viewInstance.hideEmptyMessage();
            PrizesViewState.this.d(viewInstance).add(this);
        }
    }

    public class HideLoadingProgressCommand extends b_2<PrizesView> {
        HideLoadingProgressCommand() {
            super("hideLoadingProgress", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(PrizesView viewInstance) {
            viewInstance.hideLoadingProgress();
            PrizesViewState.this.d(viewInstance).add(this);
        }
    }

    public class AddDataCommand extends b_2<PrizesView> {
        public final List<? extends Prize> data;

        AddDataCommand(List<? extends Prize> data) {
            // addData is the only command here built with com.b.a.b.a.b_2, while every show, hide
            // and set command uses com.b.a.b.a.a_2. Apart from name and payload, this class
            // argument is what sets addData apart, so swapping it changes how the base type
            // handles the command.
            super("addData", com.b.a.b.a.b_2.class);
            this.data = data;
        }

        @Override
        public void a(PrizesView viewInstance) {
            // Passes the stored list again. A view that runs this command after already getting
            // the direct call receives the same prizes a second time through addData.
            viewInstance.addData(this.data);
            PrizesViewState.this.d(viewInstance).add(this);
        }
    }

    public class ShowErrorCommand extends b_2<PrizesView> {
        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            // showError and bindAd are the only two commands that share com.b.a.b.a.c. Moving
            // either one to a_2 would group it with the show and hide commands instead.
            super("showError", com.b.a.b.a.c.class);
            this.error = error;
        }

        @Override
        public void a(PrizesView viewInstance) {
            viewInstance.showError(this.error);
            PrizesViewState.this.d(viewInstance).add(this);
        }
    }

    public class BindAdCommand extends b_2<PrizesView> {
        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            super("bindAd", com.b.a.b.a.c.class);
            this.ads = ads;
        }

        @Override
        public void a(PrizesView viewInstance) {
            viewInstance.bindAd(this.ads);
            PrizesViewState.this.d(viewInstance).add(this);
        }
    }
}
