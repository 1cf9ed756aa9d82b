/*
 * Fills a PlayFragment's fields from a Toothpick scope: the base fragment injector fills the
 * inherited fields first, then the play presenter and error parser are looked up in the same
 * scope.
 */
package com.dravalin.xsgo.mvp.play;

import com.dravalin.xsgo.helpers.ErrorParser;
import com.dravalin.xsgo.mvp.base.BaseFragmentMembersInjector;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PlayFragmentMembersInjector implements MemberInjector<PlayFragment> {

    /**
     * Handles the fields PlayFragment inherits; it is held as a raw MemberInjector, which is why
     * inject suppresses unchecked warnings.
     */
    private MemberInjector baseInjector = new BaseFragmentMembersInjector();

    @SuppressWarnings({"unchecked"})
    @Override
    public void inject(PlayFragment target, Scope scope) {
        baseInjector.inject(target, scope);
    
        target.presenter = scope.getInstance(PlayPresenter.class);
        target.errorParser = scope.getInstance(ErrorParser.class);
    }

}
