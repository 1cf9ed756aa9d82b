/*
 * createInstance only delegates to createFragment, which gives the same result when called
 * directly. Construction comes before injection, so PrizesFragment's constructor cannot use
 * injected fields. Both flags are false, so Toothpick applies no scope annotation and no per-scope
 * singleton to the fragment.
 */
package com.dravalin.xsgo.mvp.prizes;

/**
 * Builds a PrizesFragment and fills its injected fields from the caller's own scope.
 */
public final class PrizesFragmentFactory implements toothpick.Factory<PrizesFragment> {

    private toothpick.MemberInjector<PrizesFragment> memberInjector = new PrizesFragmentMembersInjector();

    @Override
    public PrizesFragment createInstance(toothpick.Scope scope) {
        return this.createFragment(scope);
    }

    @Override
    public toothpick.Scope getTargetScope(toothpick.Scope parentScope) {
        return parentScope;
    }

    public PrizesFragment createFragment(toothpick.Scope scope) {
        toothpick.Scope factoryScope = getTargetScope(scope);
        PrizesFragment target = new PrizesFragment();
        memberInjector.inject(target, factoryScope);
        return target;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
