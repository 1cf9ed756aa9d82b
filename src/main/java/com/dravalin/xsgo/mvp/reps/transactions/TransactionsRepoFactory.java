package com.dravalin.xsgo.mvp.reps.transactions;

import com.dravalin.xsgo.api.net.NetApi;
import com.dravalin.xsgo.db.AppDb;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for creating {@link TransactionsRepoImpl} instances in Toothpick DI.
 */
public final class TransactionsRepoFactory implements Factory {

    /**
     * Every call builds a new object; the factory keeps nothing.
     */
    @Override
    public Object createInstance(Scope scope) {
        return createTransactionsRepo(scope);
    }

    /**
     * This method is the core of the factory. It is responsible for creating
     * the actual TransactionsRepoImpl object.
     * It resolves all the necessary dependencies from the target scope.
     *
     * @param scope The Toothpick scope from which to resolve dependencies.
     * @return A fully configured instance of TransactionsRepoImpl.
     */
    public TransactionsRepoImpl createTransactionsRepo(Scope scope) {
        Scope targetScope = getTargetScope(scope);

        // Resolve dependencies from the scope.
        NetApi netApi = targetScope.getInstance(NetApi.class);
        // The database must be bound in this scope alongside the network api; either one missing
        // fails the call before construction.
        AppDb db = targetScope.getInstance(AppDb.class);

        // Network api first, then database, matching the constructor.
        return new TransactionsRepoImpl(netApi, db);
    }

    /**
     * @param scope The scope this factory is invoked from.
     * @return The same scope, used to resolve dependencies.
     */
    @Override
    public Scope getTargetScope(Scope scope) {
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
