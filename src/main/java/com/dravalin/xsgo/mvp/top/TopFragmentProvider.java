/*
 * Toothpick factory for TopFragment. It is unscoped and resolves in the scope it is asked from,
 * and each call builds a new fragment and runs TopFragmentMembersInjector on it.
 */
package com.dravalin.xsgo.mvp.top;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class TopFragmentProvider implements Factory {
    private MemberInjector<TopFragment> fragmentInjector = new TopFragmentMembersInjector();

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope parentScope) {
        return parentScope;
    }

    @Override
    public Object createInstance(Scope scope) {
        return createFragment(scope);
    }

    public TopFragment createFragment(Scope scope) {
        Scope fragmentScope = getTargetScope(scope);
        TopFragment fragment = new TopFragment();
        // Injection fills the base fragment fields, the presenter and the error parser from
        // fragmentScope before the fragment is returned.
        fragmentInjector.inject(fragment, fragmentScope);
        return fragment;
    }
}
