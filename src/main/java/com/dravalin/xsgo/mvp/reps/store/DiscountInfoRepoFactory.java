package com.dravalin.xsgo.mvp.reps.store;

import android.content.Context;

import com.dravalin.xsgo.mvp.reps.appinfo.AppInfoRepo;
import com.dravalin.xsgo.mvp.reps.user.UserStorage;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for creating {@link DiscountInfoRepoImpl} instances in Toothpick DI.
 */
public final class DiscountInfoRepoFactory implements Factory {

    @Override
    public Object createInstance(Scope scope) {
        return createDiscountInfoRepo(scope);
    }

    /**
     * This method is the core of the factory. It is responsible for creating
     * the actual DiscountInfoRepoImpl object.
     * It resolves all the necessary dependencies from the target scope.
     *
     * @param scope The Toothpick scope from which to resolve dependencies.
     * @return A fully configured instance of DiscountInfoRepoImpl.
     */
    public DiscountInfoRepoImpl createDiscountInfoRepo(Scope scope) {
        Scope targetScope = getTargetScope(scope);

        // Resolve dependencies from the scope.
        UserStorage userStorage = targetScope.getInstance(UserStorage.class);
        // Same named Context as the other factories; spelling the qualifier differently yields
        // another binding or none.
        Context context = targetScope.getInstance(Context.class, "com.dravalin.xsgo.di.scopes.ForApp");
        // AppInfoRepo is resolved through its own binding, so that binding must exist in this
        // scope and must not require a discount repo.
        AppInfoRepo appInfoRepo = targetScope.getInstance(AppInfoRepo.class);

        // Storage comes before context here, then the app info repo.
        return new DiscountInfoRepoImpl(userStorage, context, appInfoRepo);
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
