package com.dravalin.xsgo.mvp.reps.appinfo;

import android.app.Application;

import com.dravalin.share.api.appinfo.AppVerRepo;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for creating {@link AppInfoRepoImpl} instances in Toothpick DI.
 */
public final class AppInfoRepoFactory implements Factory {

    /**
     * This factory keeps no instance, so every call builds a new repo from whatever the given
     * scope provides.
     */
    @Override
    public Object createInstance(Scope scope) {
        return createAppInfoRepo(scope);
    }

    /**
     * This method is the core of the factory. It is responsible for creating
     * the actual AppInfoRepoImpl object.
     * It resolves all the necessary dependencies from the target scope.
     *
     * @param scope The Toothpick scope from which to resolve dependencies.
     * @return A fully configured instance of AppInfoRepoImpl.
     */
    public AppInfoRepoImpl createAppInfoRepo(Scope scope) {
        // Dependencies resolve from the calling scope itself, because getTargetScope hands it back
        // unchanged.
        Scope targetScope = getTargetScope(scope);

        Application app = targetScope.getInstance(Application.class);
        AppVerRepo appVerRepo = targetScope.getInstance(AppVerRepo.class);

        // Argument order must match the constructor: application first, then the version repo.
        return new AppInfoRepoImpl(app, appVerRepo);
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
