package com.dravalin.xsgo.mvp.reps.store;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for creating {@link StoreIdsRepoImpl} instances in Toothpick DI.
 */
public final class StoreIdsRepoFactory implements Factory {

    /**
     * Nothing is looked up, so this cannot fail on a missing binding; each call builds a new
     * object.
     */
    @Override
    public Object createInstance(Scope scope) {
        return createStoreIdsRepo(scope);
    }

    /**
     * This method is the core of the factory. It is responsible for creating
     * the actual StoreIdsRepoImpl object.
     *
     * @param scope The Toothpick scope. Not used in this case as there are no dependencies.
     * @return A new instance of StoreIdsRepoImpl.
     */
    public StoreIdsRepoImpl createStoreIdsRepo(Scope scope) {
        // No dependencies to inject for this class
        return new StoreIdsRepoImpl();
    }

    /**
     * @param scope The scope this factory is invoked from.
     * @return The same scope.
     */
    @Override
    public Scope getTargetScope(Scope scope) {
        // Returned unchanged; createStoreIdsRepo never reads it.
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
