package com.dravalin.xsgo.mvp.top;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds a TopFragment and fills its injected fields from the scope it is given.
 */
public final class TopFragmentProvider implements Factory {
    private MemberInjector<TopFragment> fragmentInjector = new TopFragmentMembersInjector();

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public Scope b(Scope parentScope) {
        return parentScope;
    }

    @Override
    public Object c(Scope scope) {
        return createFragment(scope);
    }

    public TopFragment createFragment(Scope scope) {
        Scope fragmentScope = b(scope);
        TopFragment fragment = new TopFragment();
        fragmentInjector.inject(fragment, fragmentScope);
        return fragment;
    }
}
