package com.dravalin.xsgo.mvp.reps.tradeurl;

import com.dravalin.xsgo.api.net.NetApi;
import com.dravalin.xsgo.mvp.reps.user.UserStorage;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for creating {@link TradeUrlRepoImpl} instances in Toothpick DI.
 */
public final class TradeUrlRepoFactory implements Factory {

    /**
     * Each call builds a new TradeUrlRepoImpl; nothing is held between calls.
     */
    @Override
    public Object createInstance(Scope scope) {
        return createTradeUrlRepo(scope);
    }

    /**
     * This method is the core of the factory. It is responsible for creating
     * the actual TradeUrlRepoImpl object.
     * It resolves all the necessary dependencies from the target scope.
     *
     * @param scope The Toothpick scope from which to resolve dependencies.
     * @return A fully configured instance of TradeUrlRepoImpl.
     */
    public TradeUrlRepoImpl createTradeUrlRepo(Scope scope) {
        Scope targetScope = getTargetScope(scope);

        // Resolve dependencies from the scope.
        UserStorage userStorage = targetScope.getInstance(UserStorage.class);
        // Both lookups use the calling scope as returned by getTargetScope; a missing binding
        // fails before construction.
        NetApi netApi = targetScope.getInstance(NetApi.class);

        // Storage comes first here, unlike the other repos that take the network api first.
        return new TradeUrlRepoImpl(userStorage, netApi);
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
