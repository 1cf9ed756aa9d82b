package com.dravalin.xsgo.mvp.cases;

import com.dravalin.share.api.ads.Ad;
import com.dravalin.xsgo.api.model.cases.CaseType;

import java.util.List;
import java.util.Set;

/**
 * Stands in for CasesView. Each view call becomes a command object that goes to viewCommands and
 * is then applied to every view in a.
 */
public class CasesViewState extends com.b.a.b.a_2<CasesView> implements CasesView {

    private com.b.a.b.c<CasesView> viewCommands = new com.b.a.b.c<>();

    @Override
    public void a(CasesView view, Set<com.b.a.b.b_2<CasesView>> currentState) {
        if (viewCommands.a()) {
            return;
        }

		viewCommands.a(view, currentState);
    }

    @Override
    public void showLoading() {
        ShowLoadingProgressCommand showLoadingProgressCommand = new ShowLoadingProgressCommand();
        // viewCommands.a gets the command before the views check, so it runs even when a is null
        // or empty. viewCommands.b runs only after the loop.
        viewCommands.a(showLoadingProgressCommand);

        if(a == null || a.isEmpty()) {
            return;
        }

        for (CasesView view : a) {
            // The command joins the view's set before the view method runs, so it stays there even
            // if that call throws. The command's own a method adds it only afterwards.
            d(view).add(showLoadingProgressCommand);
            view.showLoading();
        }

        viewCommands.b(showLoadingProgressCommand);
    }

    /**
     * Inner class, so its a method can reach this view state's d(...) for the view it is applied
     * to. The tag "showLoadingProgress" differs from the method name showLoading.
     */
    public class ShowLoadingProgressCommand extends com.b.a.b.b_2<CasesView> {

        ShowLoadingProgressCommand() {
            super("showLoadingProgress", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(CasesView mvpView) {
            mvpView.showLoading();
            CasesViewState.this.d(mvpView).add(this);
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingProgressCommand hideLoadingProgressCommand = new HideLoadingProgressCommand();
        viewCommands.a(hideLoadingProgressCommand);

        if(a == null || a.isEmpty()) {
            return;
        }

        for (CasesView view : a) {
            d(view).add(hideLoadingProgressCommand);
            view.hideLoading();
        }

        viewCommands.b(hideLoadingProgressCommand);
    }

    public class HideLoadingProgressCommand extends com.b.a.b.b_2<CasesView> {

        HideLoadingProgressCommand() {
            super("hideLoadingProgress", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(CasesView mvpView) {
            mvpView.hideLoading();
            CasesViewState.this.d(mvpView).add(this);
        }
    }

    @Override
    public void showError(Throwable error) {
        ShowLoadingErrorCommand showLoadingErrorCommand = new ShowLoadingErrorCommand(error);
        viewCommands.a(showLoadingErrorCommand);

        if(a == null || a.isEmpty()) {
            return;
        }

        for (CasesView view : a) {
            d(view).add(showLoadingErrorCommand);
            view.showError(error);
        }

        viewCommands.b(showLoadingErrorCommand);
    }

    public class ShowLoadingErrorCommand extends com.b.a.b.b_2<CasesView> {

        public final Throwable error;

        ShowLoadingErrorCommand(Throwable error) {
            super("showLoadingError", com.b.a.b.a.a_2.class);
            // Keeps the given Throwable, so every later application delivers the same error
            // object.
            this.error = error;
        }

        @Override
        public void a(CasesView mvpView) {
            mvpView.showError(error);
            CasesViewState.this.d(mvpView).add(this);
        }
    }

    @Override
    public void showErrorSnackbar(Throwable error) {
        ShowLoadingErrorSnackCommand showLoadingErrorSnackCommand = new ShowLoadingErrorSnackCommand(error);
        viewCommands.a(showLoadingErrorSnackCommand);

        if(a == null || a.isEmpty()) {
            return;
        }

        for (CasesView view : a) {
            d(view).add(showLoadingErrorSnackCommand);
            view.showErrorSnackbar(error);
        }

        viewCommands.b(showLoadingErrorSnackCommand);
    }

    public class ShowLoadingErrorSnackCommand extends com.b.a.b.b_2<CasesView> {

        public final Throwable error;

        ShowLoadingErrorSnackCommand(Throwable error) {
            super("showLoadingErrorSnack", com.b.a.b.a.a_2.class);
            this.error = error;
        }

        @Override
        public void a(CasesView mvpView) {
            mvpView.showErrorSnackbar(error);
            CasesViewState.this.d(mvpView).add(this);
        }
    }

    @Override
    public void clearError() {
        HideLoadingErrorCommand hideLoadingErrorCommand = new HideLoadingErrorCommand();
        viewCommands.a(hideLoadingErrorCommand);

        if(a == null || a.isEmpty()) {
            return;
        }

        for (CasesView view : a) {
            d(view).add(hideLoadingErrorCommand);
            view.clearError();
        }

        viewCommands.b(hideLoadingErrorCommand);
    }

    public class HideLoadingErrorCommand extends com.b.a.b.b_2<CasesView> {

        HideLoadingErrorCommand() {
            super("hideLoadingError", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(CasesView mvpView) {
            mvpView.clearError();
            CasesViewState.this.d(mvpView).add(this);
        }
    }

    @Override
    public void addData(List<CaseType> data) {
        AddDataCommand addDataCommand = new AddDataCommand(data);
        viewCommands.a(addDataCommand);

        if(a == null || a.isEmpty()) {
            return;
        }

        for (CasesView view : a) {
            d(view).add(addDataCommand);
            view.addData(data);
        }

        viewCommands.b(addDataCommand);
    }

    public class AddDataCommand extends com.b.a.b.b_2<CasesView> {

        public final List<CaseType> data;

        AddDataCommand(List<CaseType> data) {
            super("addData", com.b.a.b.a.a_2.class);
            // Stores the caller's list itself, not a copy, so changes made to it afterwards show
            // up when this command is applied again.
            this.data = data;
        }

        @Override
        public void a(CasesView mvpView) {
            mvpView.addData(data);
            CasesViewState.this.d(mvpView).add(this);
        }
    }

    @Override
    public void showErrorMessage(Throwable error) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        viewCommands.a(showErrorCommand);

        if(a == null || a.isEmpty()) {
            return;
        }

        for (CasesView view : a) {
            d(view).add(showErrorCommand);
            view.showErrorMessage(error);
        }

        viewCommands.b(showErrorCommand);
    }

    public class ShowErrorCommand extends com.b.a.b.b_2<CasesView> {

        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            // ShowErrorCommand and BindAdCommand pass c here, while the other commands in this
            // file pass a_2.
            super("showError", com.b.a.b.a.c.class);
            this.error = error;
        }

        @Override
        public void a(CasesView mvpView) {
            mvpView.showErrorMessage(error);
            CasesViewState.this.d(mvpView).add(this);
        }
    }

    @Override
    public void bindAd(Ad[] ads) {
        BindAdCommand bindAdCommand = new BindAdCommand(ads);
        viewCommands.a(bindAdCommand);

        if(a == null || a.isEmpty()) {
            return;
        }

        for (CasesView view : a) {
            d(view).add(bindAdCommand);
            view.bindAd(ads);
        }

        viewCommands.b(bindAdCommand);
    }

    public class BindAdCommand extends com.b.a.b.b_2<CasesView> {

        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            super("bindAd", com.b.a.b.a.c.class);
            // Keeps the caller's array, so later changes to its elements are seen when the command
            // is applied again.
            this.ads = ads;
        }

        @Override
        public void a(CasesView mvpView) {
            mvpView.bindAd(ads);
            CasesViewState.this.d(mvpView).add(this);
        }
    }
}
