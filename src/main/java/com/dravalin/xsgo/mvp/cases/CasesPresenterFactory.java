package com.dravalin.xsgo.mvp.cases;

import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator;
import com.dravalin.xsgo.mvp.reps.cases.CasesRepo;

public final class CasesPresenterFactory implements toothpick.Factory {

    @Override
    public Object c(toothpick.Scope scope) {
        return this.createPresenter(scope);
    }

	@Override
	public toothpick.Scope b(toothpick.Scope parentScope) {
		return parentScope.a(PresenterScope.class);
	}

    /**
     * Dependencies come from the scope b returns, not the one passed in. They reach the
     * constructor in repository, navigator order.
     */
    public CasesPresenter createPresenter(toothpick.Scope scope) {
    	toothpick.Scope factoryScope = b(scope);
        CasesRepo repo_Repository = factoryScope.b(CasesRepo.class);
		ScreenNavigator presenter_Navigator = factoryScope.b(ScreenNavigator.class);
		CasesPresenter target = new CasesPresenter(repo_Repository, presenter_Navigator);
        return target;
    }

    @Override
    public boolean a() {
        return true;
    }

	@Override
	public boolean b() {
		return false;
	}
}
