package com.dravalin.xsgo.mvp.rps;

import com.dravalin.share.api.ads.Ad;
import java.util.Set;

@SuppressWarnings({
    "unused",
    "unchecked",
    "RedundantIfStatement",
    "UnusedAssignment",
    "UnnecessaryLocalVariable",
    "rawtypes"
})
public class RpsViewState extends com.b.a.b.a_2<RpsView> implements RpsView {

    // Every toState, showError and bindAd call is added to this queue before it reaches any
    // attached view.
    private com.b.a.b.c<RpsView> commandQueue = new com.b.a.b.c<>();

    @Override
    public void a(RpsView view, Set<com.b.a.b.b_2<RpsView>> currentState) {
        if (!commandQueue.a()) {
            commandQueue.a(view, currentState);
        }
    }

    @Override
    public void toState(StateData stateData) {
        ToStateCommand command = new ToStateCommand(stateData);
        commandQueue.a(command);

        // With no attached view, the command stays in the queue. commandQueue.b runs only after
        // every attached view has received the command.
        if (a != null && !a.isEmpty()) {
            for (RpsView __mvpView : a) {
                // The command is recorded for the view before the view method runs. If that method
                // throws, the record stays and commandQueue.b is skipped.
                this.d(__mvpView).add(command);
                __mvpView.toState(
                        stateData);
            }

            commandQueue.b(command);
        }
    }

    @Override
    public void showError(Throwable error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        commandQueue.a(command);

        if (a != null && !a.isEmpty()) {
            for (RpsView __mvpView : a) {
                this.d(__mvpView).add(command);
                __mvpView.showError(
                        error);
            }

            commandQueue.b(command);
        }
    }

    @Override
    public void bindAd(Ad[] ads) {
        BindAdCommand command = new BindAdCommand(ads);
        commandQueue.a(command);

        if (a != null && !a.isEmpty()) {
            for (RpsView __mvpView : a) {
                this.d(__mvpView).add(command);
                __mvpView.bindAd(
                        ads);
            }

            commandQueue.b(command);
        }
    }

    public class ShowErrorCommand extends com.b.a.b.b_2<RpsView> {
        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            super("showError", com.b.a.b.a.c.class);
            this.error = error;
        }

        @Override
        public void a(RpsView mvpView) {

            mvpView.showError(
                    error);

            // Delivery through a() also records the command for that view, matching the direct
            // path in showError.
            RpsViewState.this.d(mvpView).add(this);
        }
    }

    public class BindAdCommand extends com.b.a.b.b_2<RpsView> {
        /**
         * Only the array reference is kept, so later changes the caller makes to its elements are
         * seen when the command is delivered again.
         */
        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            super("bindAd", com.b.a.b.a.c.class);
            this.ads = ads;
        }

        @Override
        public void a(RpsView mvpView) {

            mvpView.bindAd(
                    ads);

            RpsViewState.this.d(mvpView).add(this);
        }
    }

    public class ToStateCommand extends com.b.a.b.b_2<RpsView> {
        public final StateData state;

        ToStateCommand(StateData state) {
            // toState passes a different strategy class from showError and bindAd.
            super("toState", com.b.a.b.a.a_2.class);
            this.state = state;
        }

        @Override
        public void a(RpsView mvpView) {

            mvpView.toState(
                    state);

            RpsViewState.this.d(mvpView).add(this);
        }
    }
}
