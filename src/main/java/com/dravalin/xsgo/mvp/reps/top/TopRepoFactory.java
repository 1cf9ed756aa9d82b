package com.dravalin.xsgo.mvp.reps.top;

import com.dravalin.xsgo.api.net.NetApi;
import com.dravalin.xsgo.config.RemoteConfig;
import com.dravalin.xsgo.db.AppDb;
import com.google.gson.Gson;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for creating {@link TopRepoImpl} instances in Toothpick DI.
 */
public final class TopRepoFactory implements Factory {

    /**
     * No instance is kept here; each call builds a new TopRepoImpl.
     */
    @Override
    public Object createInstance(Scope scope) {
        return createTopRepo(scope);
    }

    /**
     * This method is the core of the factory. It is responsible for creating
     * the actual TopRepoImpl object.
     * It resolves all the necessary dependencies from the target scope.
     *
     * @param scope The Toothpick scope from which to resolve dependencies.
     * @return A fully configured instance of TopRepoImpl.
     */
    public TopRepoImpl createTopRepo(Scope scope) {
        Scope targetScope = getTargetScope(scope);

        // Resolve dependencies from the scope.
        NetApi netApi = targetScope.getInstance(NetApi.class);
        AppDb db = targetScope.getInstance(AppDb.class);
        // Unnamed Gson binding, distinct from the "push" one QuestsRepoFactory requests; adding a
        // name would change which instance is injected.
        Gson gson = targetScope.getInstance(Gson.class);
        RemoteConfig remoteConfig = targetScope.getInstance(RemoteConfig.class);

        // Order follows the constructor: network api, database, gson, remote config.
        return new TopRepoImpl(netApi, db, gson, remoteConfig);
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
