/*
 * createInstance and createPresenter give the same result. The lookups follow the constructor's
 * parameter order, and if any of them throws, the constructor never runs.
 */
package com.dravalin.xsgo.mvp.prizes;

import com.dravalin.xsgo.helpers.ClipboardHelper;
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator;
import com.dravalin.xsgo.mvp.reps.prizes.PrizesRepo;
import com.dravalin.xsgo.mvp.reps.tradeurl.TradeUrlRepo;

/**
 * Builds a PrizesPresenter. The presenter carries no scope annotation, so its dependencies come
 * from the scope that asks for it, and every call builds a new presenter.
 */
public final class PrizesPresenterFactory implements toothpick.Factory<PrizesPresenter> {

    @Override
    public PrizesPresenter createInstance(toothpick.Scope scope) {
        return this.createPresenter(scope);
    }

    @Override
    public toothpick.Scope getTargetScope(toothpick.Scope parentScope) {
        return parentScope;
    }

    public PrizesPresenter createPresenter(toothpick.Scope scope) {
        toothpick.Scope factoryScope = getTargetScope(scope);
        // factoryScope equals the given scope, so each type resolves from that scope's bindings
        // or, failing that, from its parents'.
        PrizesRepo prizesRepo = factoryScope.getInstance(PrizesRepo.class);
        TradeUrlRepo tradeUrlRepo = factoryScope.getInstance(TradeUrlRepo.class);
        ClipboardHelper clipboard = factoryScope.getInstance(ClipboardHelper.class);
        ScreenNavigator router = factoryScope.getInstance(ScreenNavigator.class);
        return new PrizesPresenter(prizesRepo, tradeUrlRepo, clipboard, router);
    }

    @Override
    public boolean hasScopeAnnotation() {
        // Together with getTargetScope returning its argument, this keeps the presenter in the
        // caller's scope, whereas InviteFriendsDialogPresenterFactory climbs to
        // InviteFriendsScope.
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
