package com.dravalin.xsgo.mvp.reps.user;

import com.dravalin.xsgo.api.net.NetApi;
import com.dravalin.xsgo.config.RemoteConfig;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for creating {@link UserRepoImpl} instances in Toothpick DI.
 */
public final class UserRepoFactory implements Factory {

    /**
     * Builds a fresh UserRepoImpl per call; nothing is held between calls.
     */
    @Override
    public Object createInstance(Scope scope) {
        return createUserRepo(scope);
    }

    /**
     * This method is the core of the factory. It is responsible for creating
     * the actual UserRepoImpl object.
     * It resolves all the necessary dependencies from the target scope.
     *
     * @param scope The Toothpick scope from which to resolve dependencies.
     * @return A fully configured instance of UserRepoImpl.
     */
    public UserRepoImpl createUserRepo(Scope scope) {
        Scope targetScope = getTargetScope(scope);

        // Resolve dependencies from the scope.
        NetApi netApi = targetScope.getInstance(NetApi.class);
        // All three lookups use the calling scope unchanged; a missing binding fails before
        // construction.
        UserStorage userStorage = targetScope.getInstance(UserStorage.class);
        RemoteConfig remoteConfig = targetScope.getInstance(RemoteConfig.class);

        // Order: network api, storage, remote config.
        return new UserRepoImpl(netApi, userStorage, remoteConfig);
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
