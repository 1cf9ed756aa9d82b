/*
 * The factory runs this on each new PrizesFragment, and inject overwrites its presenter with
 * whatever the scope resolves for PrizesPresenter.
 */
package com.dravalin.xsgo.mvp.prizes;

import com.dravalin.xsgo.mvp.base.pagination.PaginateFragmentMembersInjector;

/**
 * Fills PrizesFragment's fields: first those of PaginateFragment (and BaseFragment), then the
 * presenter, all from the same scope.
 */
public final class PrizesFragmentMembersInjector implements toothpick.MemberInjector<PrizesFragment> {

    private toothpick.MemberInjector baseInjector;

    public PrizesFragmentMembersInjector() {
        // The base injector is created once per injector and reused for every fragment it fills.
        baseInjector = new PaginateFragmentMembersInjector();
    }

    @Override
    public void inject(PrizesFragment target, toothpick.Scope scope) {
        baseInjector.inject(target, scope);
        target.presenter = scope.getInstance(PrizesPresenter.class);
    }
}
