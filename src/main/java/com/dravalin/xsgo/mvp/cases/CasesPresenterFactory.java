/*
 * Creates a CasesPresenter for Toothpick from a CasesRepo and a ScreenNavigator. getTargetScope
 * climbs from the asking scope to its ancestor bound to PresenterScope, and createPresenter
 * resolves both dependencies there. hasScopeAnnotation returns true, marking the presenter as tied
 * to that scope.
 */
package com.dravalin.xsgo.mvp.cases;

import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator;
import com.dravalin.xsgo.mvp.reps.cases.CasesRepo;

public final class CasesPresenterFactory implements toothpick.Factory {

    @Override
    public Object createInstance(toothpick.Scope scope) {
        return this.createPresenter(scope);
    }

	@Override
	public toothpick.Scope getTargetScope(toothpick.Scope parentScope) {
		return parentScope.getParentScope(PresenterScope.class);
	}

    public CasesPresenter createPresenter(toothpick.Scope scope) {
    	// Lookups use this ancestor, not the scope that asked, so a binding that exists only in a
    	// child scope is not seen.
    	toothpick.Scope factoryScope = getTargetScope(scope);
        CasesRepo repo_Repository = factoryScope.getInstance(CasesRepo.class);
		ScreenNavigator presenter_Navigator = factoryScope.getInstance(ScreenNavigator.class);
		CasesPresenter target = new CasesPresenter(repo_Repository, presenter_Navigator);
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
