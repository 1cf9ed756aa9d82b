/*
 * Creates an EarningPresenter for Toothpick. getTargetScope climbs from the requesting scope to
 * the ancestor bound to PresenterScope, and createPresenter resolves the referral repository,
 * navigator, store model, event tracker and adapter registry there before passing them to the
 * constructor in that order. hasScopeAnnotation returns true, so the presenter counts as scoped to
 * that ancestor.
 */
package com.dravalin.xsgo.mvp.earning;

import com.dravalin.share.api.tracking.EventTracker;
import com.dravalin.xsgo.ads.AdapterRegistry;
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator;
import com.dravalin.xsgo.mvp.reps.referral.ReferralRepo;
import com.dravalin.xsgo.mvp.store.StoreModel;

public final class EarningPresenterFactory implements toothpick.Factory {

    @Override
    public Object createInstance(toothpick.Scope scope) {
        return this.createPresenter(scope);
    }

	@Override
	public toothpick.Scope getTargetScope(toothpick.Scope parentScope) {
		return parentScope.getParentScope(PresenterScope.class);
	}

    public EarningPresenter createPresenter(toothpick.Scope scope) {
    	// All five lookups use this ancestor, not the scope that asked, so a binding that exists
    	// only in a child scope is not seen.
    	toothpick.Scope factoryScope = getTargetScope(scope);
        ReferralRepo repo_Repository = factoryScope.getInstance(ReferralRepo.class);
		ScreenNavigator presenter_Navigator = factoryScope.getInstance(ScreenNavigator.class);
		StoreModel storeModel = factoryScope.getInstance(StoreModel.class);
		EventTracker tracker = factoryScope.getInstance(EventTracker.class);
		AdapterRegistry adapterRegistry = factoryScope.getInstance(AdapterRegistry.class);
		EarningPresenter target = new EarningPresenter(repo_Repository, presenter_Navigator, storeModel, tracker, adapterRegistry);
        return target;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return true;
    }

	@Override
	public boolean hasProvidesSingletonInScopeAnnotation() {
		return false;
	}
}
