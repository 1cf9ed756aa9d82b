/*
 * Fills a TopFragment's injected fields from a Toothpick scope: first the fields handled by
 * BaseFragmentMembersInjector, then its presenter and error parser.
 */
package com.dravalin.xsgo.mvp.top;

import com.dravalin.xsgo.helpers.ErrorParser;
import com.dravalin.xsgo.mvp.base.BaseFragmentMembersInjector;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class TopFragmentMembersInjector implements MemberInjector<TopFragment> {
    private MemberInjector baseInjector = new BaseFragmentMembersInjector();

    @Override
    public void inject(TopFragment target, Scope scope) {
        baseInjector.inject(target, scope);

        // The Moxy binding's setPresenter also writes this field, and the later write wins.
        target.presenter = scope.getInstance(TopPresenter.class);
        target.errorParser = scope.getInstance(ErrorParser.class);
    }
}
