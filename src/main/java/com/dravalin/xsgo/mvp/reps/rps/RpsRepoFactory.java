package com.dravalin.xsgo.mvp.reps.rps;

import android.content.Context;

import com.dravalin.xsgo.api.net.NetApi;
import com.dravalin.xsgo.mvp.reps.user.UserRepo;
import com.dravalin.xsgo.mvp.reps.user.UserStorage;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for creating {@link RpsRepoImpl} instances in Toothpick DI.
 */
public final class RpsRepoFactory implements Factory {

    @Override
    public Object createInstance(Scope scope) {
        return createRpsRepo(scope);
    }

    /**
     * This method is the core of the factory. It is responsible for creating
     * the actual RpsRepoImpl object.
     * It resolves all the necessary dependencies from the target scope.
     *
     * @param scope The Toothpick scope from which to resolve dependencies.
     * @return A fully configured instance of RpsRepoImpl.
     */
    public RpsRepoImpl createRpsRepo(Scope scope) {
        Scope targetScope = getTargetScope(scope);

        // Resolve dependencies from the scope.
        NetApi netApi = targetScope.getInstance(NetApi.class);
        // Requesting UserRepo resolves its binding first; that binding must not depend on RpsRepo.
        UserRepo userRepo = targetScope.getInstance(UserRepo.class);
        UserStorage userStorage = targetScope.getInstance(UserStorage.class);
        // The string must match the ForApp qualifier's full name exactly; an unnamed Context
        // request resolves a different binding.
        Context context = targetScope.getInstance(Context.class, "com.dravalin.xsgo.di.scopes.ForApp");

        // Order: network api, user repo, user storage, context.
        return new RpsRepoImpl(netApi, userRepo, userStorage, context);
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
