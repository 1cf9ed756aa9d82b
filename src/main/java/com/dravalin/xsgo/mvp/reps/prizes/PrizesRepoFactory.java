package com.dravalin.xsgo.mvp.reps.prizes;

import com.dravalin.xsgo.api.net.NetApi;
import com.dravalin.xsgo.config.RemoteConfig;
import com.dravalin.xsgo.mvp.reps.user.UserStorage;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for creating {@link PrizesRepoImpl} instances in Toothpick DI.
 */
public final class PrizesRepoFactory implements Factory {

    /**
     * No instance is cached here; every call yields a fresh PrizesRepoImpl.
     */
    @Override
    public Object createInstance(Scope scope) {
        return createPrizesRepo(scope);
    }

    /**
     * This method is the core of the factory. It is responsible for creating
     * the actual PrizesRepoImpl object.
     * It resolves all the necessary dependencies from the target scope.
     *
     * @param scope The Toothpick scope from which to resolve dependencies.
     * @return A fully configured instance of PrizesRepoImpl.
     */
    public PrizesRepoImpl createPrizesRepo(Scope scope) {
        Scope targetScope = getTargetScope(scope);

        // All three bindings must be reachable from the calling scope, since getTargetScope
        // returns that scope as is.
        NetApi netApi = targetScope.getInstance(NetApi.class);
        UserStorage userStorage = targetScope.getInstance(UserStorage.class);
        RemoteConfig remoteConfig = targetScope.getInstance(RemoteConfig.class);

        // Unlike the cases repo, this one takes no database.
        return new PrizesRepoImpl(netApi, userStorage, remoteConfig);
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
