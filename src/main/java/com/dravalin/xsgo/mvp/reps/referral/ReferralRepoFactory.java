package com.dravalin.xsgo.mvp.reps.referral;

import com.dravalin.xsgo.api.net.NetApi;
import com.dravalin.xsgo.config.RemoteConfig;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for creating {@link ReferralRepoImpl} instances in Toothpick DI.
 */
public final class ReferralRepoFactory implements Factory {

    /**
     * Each call returns a new ReferralRepoImpl; this factory keeps no reference to it.
     */
    @Override
    public Object createInstance(Scope scope) {
        return createReferralRepo(scope);
    }

    /**
     * This method is the core of the factory. It is responsible for creating
     * the actual ReferralRepoImpl object.
     * It resolves all the necessary dependencies from the target scope.
     *
     * @param scope The Toothpick scope from which to resolve dependencies.
     * @return A fully configured instance of ReferralRepoImpl.
     */
    public ReferralRepoImpl createReferralRepo(Scope scope) {
        Scope targetScope = getTargetScope(scope);

        // Both lookups use the scope passed in; either missing binding fails before construction.
        NetApi netApi = targetScope.getInstance(NetApi.class);
        RemoteConfig remoteConfig = targetScope.getInstance(RemoteConfig.class);

        // Only the network api and remote config are needed.
        return new ReferralRepoImpl(netApi, remoteConfig);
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
