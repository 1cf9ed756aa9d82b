/*
 * Fills a CasesFragment's injected fields from a Toothpick scope, first the inherited ones through
 * BaseFragmentMembersInjector and then its own presenter and error parser.
 */
package com.dravalin.xsgo.mvp.cases;

import com.dravalin.xsgo.helpers.ErrorParser;
import com.dravalin.xsgo.mvp.base.BaseFragmentMembersInjector;

public final class CasesFragmentMembersInjector implements toothpick.MemberInjector<CasesFragment> {

    private toothpick.MemberInjector baseInjector;

    public CasesFragmentMembersInjector() {
        baseInjector = new BaseFragmentMembersInjector();
    }

    @Override
    public void inject(CasesFragment target, toothpick.Scope scope) {
		// Runs first, so the base class fields are set before this class's own are resolved.
		baseInjector.inject(target, scope);
		target.presenter = scope.getInstance(CasesPresenter.class);
		target.errorParser = scope.getInstance(ErrorParser.class);
    }
}
