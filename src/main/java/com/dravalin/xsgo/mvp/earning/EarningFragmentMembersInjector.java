/*
 * Fills an EarningFragment's injected fields from a Toothpick scope: BaseFragmentMembersInjector
 * sets the inherited members first, then the presenter and the error parser are resolved from the
 * same scope.
 */
package com.dravalin.xsgo.mvp.earning;

import com.dravalin.xsgo.helpers.ErrorParser;
import com.dravalin.xsgo.mvp.base.BaseFragmentMembersInjector;

public final class EarningFragmentMembersInjector implements toothpick.MemberInjector<EarningFragment> {

    private toothpick.MemberInjector baseInjector;

    public EarningFragmentMembersInjector() {
        baseInjector = new BaseFragmentMembersInjector();
    }

    @Override
    public void inject(EarningFragment target, toothpick.Scope scope) {
		baseInjector.inject(target, scope);
		target.presenter = scope.getInstance(EarningPresenter.class);
		target.errorParser = scope.getInstance(ErrorParser.class);
    }
}
