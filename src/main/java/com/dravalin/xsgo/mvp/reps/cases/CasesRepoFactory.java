package com.dravalin.xsgo.mvp.reps.cases;

import com.dravalin.xsgo.api.net.NetApi;
import com.dravalin.xsgo.config.RemoteConfig;
import com.dravalin.xsgo.db.AppDb;
import com.dravalin.xsgo.mvp.reps.user.UserStorage;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for creating {@link CasesRepoImpl} instances in Toothpick DI.
 */
public final class CasesRepoFactory implements Factory {

    /**
     * Delegates to the typed method so callers that need CasesRepoImpl directly can skip the cast.
     */
    @Override
    public Object createInstance(Scope scope) {
        return createCasesRepo(scope);
    }

    /**
     * This method is the core of the factory. It is responsible for creating
     * the actual CasesRepoImpl object.
     * It resolves all the necessary dependencies from the target scope.
     *
     * @param scope The Toothpick scope from which to resolve dependencies.
     * @return A fully configured instance of CasesRepoImpl.
     */
    public CasesRepoImpl createCasesRepo(Scope scope) {
        Scope targetScope = getTargetScope(scope);

        // Each lookup uses the calling scope; a missing binding fails here, before any object is
        // built.
        NetApi netApi = targetScope.getInstance(NetApi.class);
        AppDb db = targetScope.getInstance(AppDb.class);
        UserStorage userStorage = targetScope.getInstance(UserStorage.class);
        RemoteConfig remoteConfig = targetScope.getInstance(RemoteConfig.class);

        // Arguments follow the constructor's order: network api, database, user storage, remote
        // config.
        return new CasesRepoImpl(netApi, db, userStorage, remoteConfig);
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
