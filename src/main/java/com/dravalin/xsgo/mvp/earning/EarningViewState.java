/*
 * Records each EarningView call from the presenter as a ViewCommand, delivers it to every attached
 * view and keeps it in viewCommands for views that attach later. The strategy given to each
 * command decides what stays queued: AddToEndSingle keeps only the newest command of that class,
 * AddToEnd keeps every call, OneExecutionState drops the command once delivered. Four methods
 * under other names, showError, setData, showAdLoading and hideAdLoading, only forward to
 * recording methods. getCurrentState tracks per view which commands it already received, so
 * restoreState replays only the rest.
 */
package com.dravalin.xsgo.mvp.earning;

import com.dravalin.share.api.ads.Ad;
import com.dravalin.share.api.model.referral.ReferralInfo;
import com.dravalin.xsgo.ads.AdStatus;
import com.dravalin.xsgo.mvp.store.StoreView.Item;

import java.util.List;
import java.util.Set;

public class EarningViewState extends com.arellomobile.mvp.viewstate.MvpViewState<EarningView> implements EarningView {

    /**
     * The one queue shared by all views; restoreState replays from it.
     */
    private com.arellomobile.mvp.viewstate.ViewCommands<EarningView> viewCommands = new com.arellomobile.mvp.viewstate.ViewCommands<>();

    @Override
    public void restoreState(EarningView view, Set<com.arellomobile.mvp.viewstate.ViewCommand<EarningView>> currentState) {
        if (viewCommands.isEmpty()) {
            return;
        }

		// Applies queued commands in order, skipping any already in the view's set; each then
		// passes through afterApply, so OneExecutionState commands leave the queue after this
		// replay.
		viewCommands.reapply(view, currentState);
    }

    @Override
    public void setAdStatus(AdStatus adStatus) {
        SetAdStatusCommand setAdStatusCommand = new SetAdStatusCommand(adStatus);
        // Queued before the view check; an earlier SetAdStatusCommand is removed first, so after
        // statuses A then B only B is replayed.
        viewCommands.beforeApply(setAdStatusCommand);

        // Without attached views the method stops before afterApply, so the command waits in the
        // queue until a view attaches.
        if(mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EarningView view : mViews) {
            // Marked for this view so restoreState will not apply it to the view again.
            getCurrentState(view).add(setAdStatusCommand);
            view.setAdStatus(adStatus);
        }

        // A no-op for AddToEndSingle, so the status stays queued for views that attach later.
        viewCommands.afterApply(setAdStatusCommand);
    }

    public class SetAdStatusCommand extends com.arellomobile.mvp.viewstate.ViewCommand<EarningView> {

        public final AdStatus adStatus;

        SetAdStatusCommand(AdStatus adStatus) {
            super("setAdStatus", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.adStatus = adStatus;
        }

        @Override
        public void apply(EarningView mvpView) {
            mvpView.setAdStatus(adStatus);
            // restoreState records nothing itself, so this line keeps a replayed command from
            // being applied to the same view again.
            EarningViewState.this.getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void showLoadingProgress() {
        ShowLoadingProgressCommand showLoadingProgressCommand = new ShowLoadingProgressCommand();
        // OneExecutionState: with views attached the command is delivered once and removed by
        // afterApply; with none it is queued and removed after it runs on the next attach.
        viewCommands.beforeApply(showLoadingProgressCommand);

        if(mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EarningView view : mViews) {
            getCurrentState(view).add(showLoadingProgressCommand);
            view.showLoadingProgress();
        }

        // Here OneExecutionState removes the command, since every attached view has received it.
        viewCommands.afterApply(showLoadingProgressCommand);
    }

    public class ShowLoadingProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<EarningView> {

        ShowLoadingProgressCommand() {
            super("showLoadingProgress", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EarningView mvpView) {
            mvpView.showLoadingProgress();
            EarningViewState.this.getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void hideLoadingProgress() {
        HideLoadingProgressCommand hideLoadingProgressCommand = new HideLoadingProgressCommand();
        // A separate class from the show command, so while detached showLoadingProgress then
        // hideLoadingProgress queues both, and an attaching view runs them in that order.
        viewCommands.beforeApply(hideLoadingProgressCommand);

        if(mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EarningView view : mViews) {
            getCurrentState(view).add(hideLoadingProgressCommand);
            view.hideLoadingProgress();
        }

        viewCommands.afterApply(hideLoadingProgressCommand);
    }

    public class HideLoadingProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<EarningView> {

        HideLoadingProgressCommand() {
            super("hideLoadingProgress", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EarningView mvpView) {
            mvpView.hideLoadingProgress();
            EarningViewState.this.getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void setReferralInfo(ReferralInfo referralInfo) {
        // Only the latest referral info is kept for replay.
        SetReferralInfoCommand setReferralInfoCommand = new SetReferralInfoCommand(referralInfo);
        viewCommands.beforeApply(setReferralInfoCommand);

        if(mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EarningView view : mViews) {
            getCurrentState(view).add(setReferralInfoCommand);
            view.setReferralInfo(referralInfo);
        }

        viewCommands.afterApply(setReferralInfoCommand);
    }

    public class SetReferralInfoCommand extends com.arellomobile.mvp.viewstate.ViewCommand<EarningView> {

        public final ReferralInfo referralInfo;

        SetReferralInfoCommand(ReferralInfo referralInfo) {
            super("setReferralInfo", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.referralInfo = referralInfo;
        }

        @Override
        public void apply(EarningView mvpView) {
            mvpView.setReferralInfo(referralInfo);
            EarningViewState.this.getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void showErrorMessage(Throwable error) {
        // Delivered once: a message shown to attached views is not shown again on reattach.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        viewCommands.beforeApply(showErrorCommand);

        if(mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EarningView view : mViews) {
            getCurrentState(view).add(showErrorCommand);
            view.showErrorMessage(error);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<EarningView> {

        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(EarningView mvpView) {
            mvpView.showErrorMessage(error);
            EarningViewState.this.getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void bindAd(Ad[] ads) {
        BindAdCommand bindAdCommand = new BindAdCommand(ads);
        // The command holds the same array reference and leaves the queue after delivery.
        viewCommands.beforeApply(bindAdCommand);

        if(mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EarningView view : mViews) {
            getCurrentState(view).add(bindAdCommand);
            view.bindAd(ads);
        }

        viewCommands.afterApply(bindAdCommand);
    }

    public class BindAdCommand extends com.arellomobile.mvp.viewstate.ViewCommand<EarningView> {

        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            super("bindAd", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.ads = ads;
        }

        @Override
        public void apply(EarningView mvpView) {
            mvpView.bindAd(ads);
            EarningViewState.this.getCurrentState(mvpView).add(this);
        }
    }

	@Override
	public void showItems(List<Item> items) {
		// AddToEnd keeps every call: after three showItems calls an attaching view receives all
		// three lists in order, and the queue grows with each call.
		SetItemsCommand setItemsCommand = new SetItemsCommand(items);
		viewCommands.beforeApply(setItemsCommand);

		if(mViews == null || mViews.isEmpty()) {
			return;
		}

		for (EarningView view : mViews) {
			getCurrentState(view).add(setItemsCommand);
			view.showItems(items);
		}

		viewCommands.afterApply(setItemsCommand);
	}

	/**
	 * Holds the list by reference, so later changes to that list show in a replay.
	 */
	public class SetItemsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<EarningView> {

		public final List<Item> items;

		SetItemsCommand(List<Item> items) {
			super("setItems", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
			this.items = items;
		}

		@Override
		public void apply(EarningView mvpView) {
			mvpView.showItems(items);
			EarningViewState.this.getCurrentState(mvpView).add(this);
		}
	}

	@Override
	public void showItem(Item item) {
		// Each update is kept as well, so a replay repeats every showItems and showItem call in
		// the order they were made.
		UpdateItemCommand updateItemCommand = new UpdateItemCommand(item);
		viewCommands.beforeApply(updateItemCommand);

		if(mViews == null || mViews.isEmpty()) {
			return;
		}

		for (EarningView view : mViews) {
			getCurrentState(view).add(updateItemCommand);
			view.showItem(item);
		}

		viewCommands.afterApply(updateItemCommand);
	}

	public class UpdateItemCommand extends com.arellomobile.mvp.viewstate.ViewCommand<EarningView> {

		public final Item item;

		UpdateItemCommand(Item item) {
			super("updateItem", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
			this.item = item;
		}

		@Override
		public void apply(EarningView mvpView) {
			mvpView.showItem(item);
			EarningViewState.this.getCurrentState(mvpView).add(this);
		}
	}

	@Override
	public void showLoading() {
		// A different class from ShowLoadingProgressCommand, so the store and ad loading
		// indicators are queued independently.
		ShowStoreLoadingCommand showLoadingCommand = new ShowStoreLoadingCommand();
		viewCommands.beforeApply(showLoadingCommand);

		if(mViews == null || mViews.isEmpty()) {
			return;
		}

		for (EarningView view : mViews) {
			getCurrentState(view).add(showLoadingCommand);
			view.showLoading();
		}

		viewCommands.afterApply(showLoadingCommand);
	}

	public class ShowStoreLoadingCommand extends com.arellomobile.mvp.viewstate.ViewCommand<EarningView> {

		ShowStoreLoadingCommand() {
			super("showStoreLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(EarningView mvpView) {
			mvpView.showLoading();
			EarningViewState.this.getCurrentState(mvpView).add(this);
		}
	}

	@Override
	public void hideLoading() {
		// Distinct from ShowStoreLoadingCommand, so after showLoading then hideLoading both stay
		// queued and replay in that order, ending with hideLoading.
		HideStoreLoadingCommand hideLoadingCommand = new HideStoreLoadingCommand();
		viewCommands.beforeApply(hideLoadingCommand);

		if(mViews == null || mViews.isEmpty()) {
			return;
		}

		for (EarningView view : mViews) {
			getCurrentState(view).add(hideLoadingCommand);
			view.hideLoading();
		}

		viewCommands.afterApply(hideLoadingCommand);
	}

	public class HideStoreLoadingCommand extends com.arellomobile.mvp.viewstate.ViewCommand<EarningView> {

		HideStoreLoadingCommand() {
			super("hideStoreLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(EarningView mvpView) {
			mvpView.hideLoading();
			EarningViewState.this.getCurrentState(mvpView).add(this);
		}
	}

	@Override
	public void showStoreLoadingError(Throwable error) {
		// Forwards to the view's showError and is kept by AddToEndSingle, so the newest store
		// error is replayed on attach, unlike showErrorMessage, which is dropped after delivery.
		ShowStoreLoadingErrorCommand showErrorCommand = new ShowStoreLoadingErrorCommand(error);
		viewCommands.beforeApply(showErrorCommand);

		if(mViews == null || mViews.isEmpty()) {
			return;
		}

		for (EarningView view : mViews) {
			getCurrentState(view).add(showErrorCommand);
			view.showError(error);
		}

		viewCommands.afterApply(showErrorCommand);
	}

	public class ShowStoreLoadingErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<EarningView> {

		public final Throwable error;

		ShowStoreLoadingErrorCommand(Throwable error) {
			super("showStoreLoadingError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
			this.error = error;
		}

		@Override
		public void apply(EarningView mvpView) {
			mvpView.showError(error);
			EarningViewState.this.getCurrentState(mvpView).add(this);
		}
	}

	@Override
	public void showEmptyState() {
		// Recorded as a HideStoreLoadingErrorCommand, whose apply calls showEmptyState; the newest
		// one is replayed on attach.
		HideStoreLoadingErrorCommand hideLoadingCommand = new HideStoreLoadingErrorCommand();
		viewCommands.beforeApply(hideLoadingCommand);

		if(mViews == null || mViews.isEmpty()) {
			return;
		}

		for (EarningView view : mViews) {
			getCurrentState(view).add(hideLoadingCommand);
			view.showEmptyState();
		}

		viewCommands.afterApply(hideLoadingCommand);
	}

	public class HideStoreLoadingErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<EarningView> {

		HideStoreLoadingErrorCommand() {
			super("hideStoreLoadingError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(EarningView mvpView) {
			mvpView.showEmptyState();
			EarningViewState.this.getCurrentState(mvpView).add(this);
		}
	}

	@Override
	public void hideEmptyState() {
		// Recorded as a ShowPurchaseProcessingMessageCommand, whose apply calls hideEmptyState
		// once before the command leaves the queue.
		ShowPurchaseProcessingMessageCommand showPurchaseProcessingMessageCommand = new ShowPurchaseProcessingMessageCommand();
		viewCommands.beforeApply(showPurchaseProcessingMessageCommand);

		if(mViews == null || mViews.isEmpty()) {
			return;
		}

		for (EarningView view : mViews) {
			getCurrentState(view).add(showPurchaseProcessingMessageCommand);
			view.hideEmptyState();
		}

		viewCommands.afterApply(showPurchaseProcessingMessageCommand);
	}

	public class ShowPurchaseProcessingMessageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<EarningView> {

		ShowPurchaseProcessingMessageCommand() {
			super("showPurchaseProcessingMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(EarningView mvpView) {
			mvpView.hideEmptyState();
			EarningViewState.this.getCurrentState(mvpView).add(this);
		}
	}

    // The presenter's and the fragment's names for the calls above.

    /** The presenter's errors for the user (ads, referral, purchase): tag "showError". */
    @Override
    public void showError(Throwable error) {
        // Goes through showErrorMessage, so the error is queued as a one-shot ShowErrorCommand and
        // reaches the view as showErrorMessage.
        showErrorMessage(error);
    }

    @Override
    public void setData(ReferralInfo referral) {
        // Recorded as a SetReferralInfoCommand, replacing any earlier one in the queue.
        setReferralInfo(referral);
    }

    @Override
    public void showAdLoading() {
        // Uses the one-shot ShowLoadingProgressCommand, so once delivered the ad progress is not
        // restored on a reattach.
        showLoadingProgress();
    }

    @Override
    public void hideAdLoading() {
        // Likewise one-shot, through HideLoadingProgressCommand.
        hideLoadingProgress();
    }

    /**
     * The commands this view has been given; MvpViewState kept this per-view set before Moxy 1.5.
     */
    protected java.util.Set<com.arellomobile.mvp.viewstate.ViewCommand<EarningView>> getCurrentState(EarningView view) {
        // Created on the first request for a view and stored in mViewStates, so later calls for
        // that view share the set.
        java.util.Set<com.arellomobile.mvp.viewstate.ViewCommand<EarningView>> currentState = mViewStates.get(view);
        if (currentState == null) {
            // Weak keys let a command be garbage collected once nothing else, such as the queue,
            // refers to it.
            currentState = java.util.Collections.newSetFromMap(
                new java.util.WeakHashMap<com.arellomobile.mvp.viewstate.ViewCommand<EarningView>, Boolean>());
            mViewStates.put(view, currentState);
        }
        return currentState;
    }
}
