package com.dravalin.xsgo.mvp.reps.store;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for creating {@link DummyDiscountRepo} instances in Toothpick DI.
 */
public final class DummyDiscountRepoFactory implements Factory {

    /**
     * The scope is ignored; every call builds a new DummyDiscountRepo with nothing resolved, so no
     * missing binding can fail it.
     */
    @Override
    public Object createInstance(Scope scope) {
        return createDummyDiscountRepo(scope);
    }

    /**
     * This method creates a new instance of the DummyDiscountRepo.
     * Since this repository has a default constructor, it can be instantiated directly.
     *
     * @param scope The Toothpick scope. Not used in this case as there are no dependencies.
     * @return A new instance of DummyDiscountRepo.
     */
    public DummyDiscountRepo createDummyDiscountRepo(Scope scope) {
        return new DummyDiscountRepo();
    }

    /**
     * @param scope The scope this factory is invoked from.
     * @return The same scope.
     */
    @Override
    public Scope getTargetScope(Scope scope) {
        // Returned unchanged even though no lookups use it.
        return scope;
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
