/*
 * Creates a CasesFragment for Toothpick: createInstance calls createFragment, which builds the
 * fragment with its no-argument constructor and then fills its fields with
 * CasesFragmentMembersInjector in the scope it was handed, since getTargetScope returns that scope
 * unchanged. Every call makes a new fragment, and the factory reports no scope annotation.
 */
package com.dravalin.xsgo.mvp.cases;

public final class CasesFragmentFactory implements toothpick.Factory {

    private toothpick.MemberInjector<CasesFragment> memberInjector = new CasesFragmentMembersInjector();

    @Override
    public Object createInstance(toothpick.Scope scope) {
        return this.createFragment(scope);
    }

    @Override
    public toothpick.Scope getTargetScope(toothpick.Scope parentScope) {
        return parentScope;
    }

    public CasesFragment createFragment(toothpick.Scope scope) {
		toothpick.Scope factoryScope = getTargetScope(scope);
        CasesFragment target = new CasesFragment();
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
