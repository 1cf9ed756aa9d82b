package com.dravalin.xsgo.mvp.reps.quests;

import android.content.Context;

import com.dravalin.share.api.tracking.EventTracker;
import com.dravalin.xsgo.api.net.NetApi;
import com.dravalin.xsgo.config.AppConfiguration;
import com.dravalin.xsgo.db.AppDb;
import com.dravalin.xsgo.mvp.reps.cases.CasesRepo;
import com.google.gson.Gson;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for creating {@link QuestsRepoImpl} instances in Toothpick DI.
 */
public final class QuestsRepoFactory implements Factory {

    @Override
    public Object createInstance(Scope scope) {
        return createQuestsRepo(scope);
    }

    /**
     * This method is the core of the factory. It is responsible for creating
     * the actual QuestsRepoImpl object.
     * It resolves all the necessary dependencies from the target scope.
     *
     * @param scope The Toothpick scope from which to resolve dependencies.
     * @return A fully configured instance of QuestsRepoImpl.
     */
    public QuestsRepoImpl createQuestsRepo(Scope scope) {
        Scope targetScope = getTargetScope(scope);

        NetApi netApi = targetScope.getInstance(NetApi.class);
        // The "push" name selects a separately bound Gson; the unnamed Gson requested by other
        // factories is a different binding.
        Gson gson = targetScope.getInstance(Gson.class, "push");
        // The name string must equal the qualifier's full class name exactly, or the lookup
        // targets a different Context binding.
        Context context = targetScope.getInstance(Context.class, "com.dravalin.xsgo.di.scopes.ForApp");
        AppConfiguration appConfig = targetScope.getInstance(AppConfiguration.class);
        EventTracker eventTracker = targetScope.getInstance(EventTracker.class);
        // Requesting CasesRepo resolves its binding first, so that binding must not in turn
        // require QuestsRepo.
        CasesRepo casesRepo = targetScope.getInstance(CasesRepo.class);
        AppDb db = targetScope.getInstance(AppDb.class);

        // Seven arguments, passed in the constructor's order.
        return new QuestsRepoImpl(netApi, gson, context, appConfig, eventTracker, casesRepo, db);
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
