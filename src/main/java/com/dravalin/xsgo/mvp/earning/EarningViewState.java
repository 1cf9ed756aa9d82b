package com.dravalin.xsgo.mvp.earning;

import com.dravalin.share.api.ads.Ad;
import com.dravalin.share.api.referral.model.ReferralInfo;
import com.dravalin.xsgo.ads.AdStatus;
import com.dravalin.xsgo.mvp.store.StoreItem;

import java.util.List;
import java.util.Set;

/**
 * Stands in for EarningView. Each view call becomes a command object that goes to viewCommands and
 * is then applied to every view in a.
 */
public class EarningViewState extends com.b.a.b.a_2<EarningView> implements EarningView {

    private com.b.a.b.c<EarningView> viewCommands = new com.b.a.b.c<>();

    @Override
    public void a(EarningView view, Set<com.b.a.b.b_2<EarningView>> currentState) {
        if (viewCommands.a()) {
            return;
        }

		viewCommands.a(view, currentState);
    }

    @Override
    public void setAdStatus(AdStatus adStatus) {
        SetAdStatusCommand setAdStatusCommand = new SetAdStatusCommand(adStatus);
        // viewCommands.a gets the command before the views check, so it runs even when a is null
        // or empty. viewCommands.b runs only after the loop.
        viewCommands.a(setAdStatusCommand);

        if(a == null || a.isEmpty()) {
            return;
        }

        for (EarningView view : a) {
            // The command joins the view's set before setAdStatus runs, so it stays there even if
            // that call throws. The command's own a method adds it only afterwards.
            d(view).add(setAdStatusCommand);
            view.setAdStatus(adStatus);
        }

        viewCommands.b(setAdStatusCommand);
    }

    /**
     * Inner class, so its a method can reach this view state's d(...) for the view it is applied
     * to.
     */
    public class SetAdStatusCommand extends com.b.a.b.b_2<EarningView> {

        public final AdStatus adStatus;

        SetAdStatusCommand(AdStatus adStatus) {
            super("setAdStatus", com.b.a.b.a.a_2.class);
            this.adStatus = adStatus;
        }

        @Override
        public void a(EarningView mvpView) {
            mvpView.setAdStatus(adStatus);
            EarningViewState.this.d(mvpView).add(this);
        }
    }

    @Override
    public void showLoadingProgress() {
        ShowLoadingProgressCommand showLoadingProgressCommand = new ShowLoadingProgressCommand();
        viewCommands.a(showLoadingProgressCommand);

        if(a == null || a.isEmpty()) {
            return;
        }

        for (EarningView view : a) {
            d(view).add(showLoadingProgressCommand);
            view.showLoadingProgress();
        }

        viewCommands.b(showLoadingProgressCommand);
    }

    public class ShowLoadingProgressCommand extends com.b.a.b.b_2<EarningView> {

        ShowLoadingProgressCommand() {
            // The progress commands pass c here, while setAdStatus, setReferralInfo and the store
            // loading commands pass a_2.
            super("showLoadingProgress", com.b.a.b.a.c.class);
        }

        @Override
        public void a(EarningView mvpView) {
            mvpView.showLoadingProgress();
            EarningViewState.this.d(mvpView).add(this);
        }
    }

    @Override
    public void hideLoadingProgress() {
        HideLoadingProgressCommand hideLoadingProgressCommand = new HideLoadingProgressCommand();
        viewCommands.a(hideLoadingProgressCommand);

        if(a == null || a.isEmpty()) {
            return;
        }

        for (EarningView view : a) {
            d(view).add(hideLoadingProgressCommand);
            view.hideLoadingProgress();
        }

        viewCommands.b(hideLoadingProgressCommand);
    }

    public class HideLoadingProgressCommand extends com.b.a.b.b_2<EarningView> {

        HideLoadingProgressCommand() {
            super("hideLoadingProgress", com.b.a.b.a.c.class);
        }

        @Override
        public void a(EarningView mvpView) {
            mvpView.hideLoadingProgress();
            EarningViewState.this.d(mvpView).add(this);
        }
    }

    @Override
    public void setReferralInfo(ReferralInfo referralInfo) {
        SetReferralInfoCommand setReferralInfoCommand = new SetReferralInfoCommand(referralInfo);
        viewCommands.a(setReferralInfoCommand);

        if(a == null || a.isEmpty()) {
            return;
        }

        for (EarningView view : a) {
            d(view).add(setReferralInfoCommand);
            view.setReferralInfo(referralInfo);
        }

        viewCommands.b(setReferralInfoCommand);
    }

    public class SetReferralInfoCommand extends com.b.a.b.b_2<EarningView> {

        public final ReferralInfo referralInfo;

        SetReferralInfoCommand(ReferralInfo referralInfo) {
            super("setReferralInfo", com.b.a.b.a.a_2.class);
            // Keeps the ReferralInfo reference as given, so later changes to that object show up
            // when the command is applied again.
            this.referralInfo = referralInfo;
        }

        @Override
        public void a(EarningView mvpView) {
            mvpView.setReferralInfo(referralInfo);
            EarningViewState.this.d(mvpView).add(this);
        }
    }

    @Override
    public void showErrorMessage(Throwable error) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        viewCommands.a(showErrorCommand);

        if(a == null || a.isEmpty()) {
            return;
        }

        for (EarningView view : a) {
            d(view).add(showErrorCommand);
            view.showErrorMessage(error);
        }

        viewCommands.b(showErrorCommand);
    }

    public class ShowErrorCommand extends com.b.a.b.b_2<EarningView> {

        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            super("showError", com.b.a.b.a.c.class);
            // Keeps the given Throwable, so every later application delivers the same error
            // object.
            this.error = error;
        }

        @Override
        public void a(EarningView mvpView) {
            mvpView.showErrorMessage(error);
            EarningViewState.this.d(mvpView).add(this);
        }
    }

    @Override
    public void bindAd(Ad[] ads) {
        BindAdCommand bindAdCommand = new BindAdCommand(ads);
        viewCommands.a(bindAdCommand);

        if(a == null || a.isEmpty()) {
            return;
        }

        for (EarningView view : a) {
            d(view).add(bindAdCommand);
            view.bindAd(ads);
        }

        viewCommands.b(bindAdCommand);
    }

    public class BindAdCommand extends com.b.a.b.b_2<EarningView> {

        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            super("bindAd", com.b.a.b.a.c.class);
            // Keeps the caller's array, so later changes to its elements are seen when the command
            // is applied again.
            this.ads = ads;
        }

        @Override
        public void a(EarningView mvpView) {
            mvpView.bindAd(ads);
            EarningViewState.this.d(mvpView).add(this);
        }
    }

	@Override
	public void showItems(List<StoreItem> items) {
		SetItemsCommand setItemsCommand = new SetItemsCommand(items);
		viewCommands.a(setItemsCommand);

		if(a == null || a.isEmpty()) {
			return;
		}

		for (EarningView view : a) {
			d(view).add(setItemsCommand);
			view.showItems(items);
		}

		viewCommands.b(setItemsCommand);
	}

	public class SetItemsCommand extends com.b.a.b.b_2<EarningView> {

		public final List<StoreItem> items;

		SetItemsCommand(List<StoreItem> items) {
			// Only setItems and updateItem pass b_2 here. The other commands in this file pass a_2
			// or c.
			super("setItems", com.b.a.b.a.b_2.class);
			// Stores the caller's list itself, not a copy, so changes made to it afterwards show
			// up when this command is applied again.
			this.items = items;
		}

		@Override
		public void a(EarningView mvpView) {
			mvpView.showItems(items);
			EarningViewState.this.d(mvpView).add(this);
		}
	}

	@Override
	public void showItem(StoreItem item) {
		UpdateItemCommand updateItemCommand = new UpdateItemCommand(item);
		viewCommands.a(updateItemCommand);

		if(a == null || a.isEmpty()) {
			return;
		}

		for (EarningView view : a) {
			d(view).add(updateItemCommand);
			view.showItem(item);
		}

		viewCommands.b(updateItemCommand);
	}

	public class UpdateItemCommand extends com.b.a.b.b_2<EarningView> {

		public final StoreItem item;

		UpdateItemCommand(StoreItem item) {
			super("updateItem", com.b.a.b.a.b_2.class);
			// Keeps the StoreItem reference as given, so later changes to that item show up when
			// the command is applied again.
			this.item = item;
		}

		@Override
		public void a(EarningView mvpView) {
			mvpView.showItem(item);
			EarningViewState.this.d(mvpView).add(this);
		}
	}

	@Override
	public void showLoading() {
		// showLoading and showLoadingProgress are separate view calls with separate commands and
		// tags, "showStoreLoading" and "showLoadingProgress". Changing one leaves the other as it
		// is.
		ShowStoreLoadingCommand showLoadingCommand = new ShowStoreLoadingCommand();
		viewCommands.a(showLoadingCommand);

		if(a == null || a.isEmpty()) {
			return;
		}

		for (EarningView view : a) {
			d(view).add(showLoadingCommand);
			view.showLoading();
		}

		viewCommands.b(showLoadingCommand);
	}

	public class ShowStoreLoadingCommand extends com.b.a.b.b_2<EarningView> {

		ShowStoreLoadingCommand() {
			super("showStoreLoading", com.b.a.b.a.a_2.class);
		}

		@Override
		public void a(EarningView mvpView) {
			mvpView.showLoading();
			EarningViewState.this.d(mvpView).add(this);
		}
	}

	@Override
	public void hideLoading() {
		HideStoreLoadingCommand hideLoadingCommand = new HideStoreLoadingCommand();
		viewCommands.a(hideLoadingCommand);

		if(a == null || a.isEmpty()) {
			return;
		}

		for (EarningView view : a) {
			d(view).add(hideLoadingCommand);
			view.hideLoading();
		}

		viewCommands.b(hideLoadingCommand);
	}

	public class HideStoreLoadingCommand extends com.b.a.b.b_2<EarningView> {

		HideStoreLoadingCommand() {
			super("hideStoreLoading", com.b.a.b.a.a_2.class);
		}

		@Override
		public void a(EarningView mvpView) {
			mvpView.hideLoading();
			EarningViewState.this.d(mvpView).add(this);
		}
	}

	@Override
	public void showError(Throwable error) {
		ShowStoreLoadingErrorCommand showErrorCommand = new ShowStoreLoadingErrorCommand(error);
		viewCommands.a(showErrorCommand);

		if(a == null || a.isEmpty()) {
			return;
		}

		for (EarningView view : a) {
			d(view).add(showErrorCommand);
			view.showError(error);
		}

		viewCommands.b(showErrorCommand);
	}

	public class ShowStoreLoadingErrorCommand extends com.b.a.b.b_2<EarningView> {

		public final Throwable error;

		ShowStoreLoadingErrorCommand(Throwable error) {
			super("showStoreLoadingError", com.b.a.b.a.a_2.class);
			// Kept apart from showErrorMessage, which uses ShowErrorCommand under its own tag and
			// class.
			this.error = error;
		}

		@Override
		public void a(EarningView mvpView) {
			mvpView.showError(error);
			EarningViewState.this.d(mvpView).add(this);
		}
	}

	@Override
	public void showEmptyState() {
		// The command made here calls showEmptyState when applied, under the tag
		// "hideStoreLoadingError".
		HideStoreLoadingErrorCommand hideLoadingCommand = new HideStoreLoadingErrorCommand();
		viewCommands.a(hideLoadingCommand);

		if(a == null || a.isEmpty()) {
			return;
		}

		for (EarningView view : a) {
			d(view).add(hideLoadingCommand);
			view.showEmptyState();
		}

		viewCommands.b(hideLoadingCommand);
	}

	public class HideStoreLoadingErrorCommand extends com.b.a.b.b_2<EarningView> {

		HideStoreLoadingErrorCommand() {
			super("hideStoreLoadingError", com.b.a.b.a.a_2.class);
		}

		@Override
		public void a(EarningView mvpView) {
			mvpView.showEmptyState();
			EarningViewState.this.d(mvpView).add(this);
		}
	}

	@Override
	public void hideEmptyState() {
		// The command made here calls hideEmptyState when applied, under the tag
		// "showPurchaseProcessingMessage".
		ShowPurchaseProcessingMessageCommand showPurchaseProcessingMessageCommand = new ShowPurchaseProcessingMessageCommand();
		viewCommands.a(showPurchaseProcessingMessageCommand);

		if(a == null || a.isEmpty()) {
			return;
		}

		for (EarningView view : a) {
			d(view).add(showPurchaseProcessingMessageCommand);
			view.hideEmptyState();
		}

		viewCommands.b(showPurchaseProcessingMessageCommand);
	}

	public class ShowPurchaseProcessingMessageCommand extends com.b.a.b.b_2<EarningView> {

		ShowPurchaseProcessingMessageCommand() {
			super("showPurchaseProcessingMessage", com.b.a.b.a.c.class);
		}

		@Override
		public void a(EarningView mvpView) {
			mvpView.hideEmptyState();
			EarningViewState.this.d(mvpView).add(this);
		}
	}
}
