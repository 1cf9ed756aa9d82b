/*
 * Toothpick factory that builds a QuestsInteractorImpl from the navigator, cases repository, event
 * tracker and ad adapter registry found in the requesting scope. It reports no scope annotation
 * and getTargetScope returns its argument, so the interactor can be built in whatever scope asks
 * for it.
 */
package com.dravalin.xsgo.mvp.user;

import com.dravalin.share.api.tracking.EventTracker;
import com.dravalin.xsgo.ads.AdapterRegistry;
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator;
import com.dravalin.xsgo.mvp.reps.cases.CasesRepo;

import toothpick.Factory;
import toothpick.Scope;

public final class QuestsInteractorProvider implements Factory {
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public Object createInstance(Scope scope) {
    return createInteractor(scope);
  }

  public QuestsInteractorImpl createInteractor(Scope scope) {
    scope = getTargetScope(scope);
    ScreenNavigator screenNavigator0 = scope.getInstance(ScreenNavigator.class);
    CasesRepo casesRepo1 = scope.getInstance(CasesRepo.class);
    EventTracker eventTracker2 = scope.getInstance(EventTracker.class);
    AdapterRegistry adapterRegistry3 = scope.getInstance(AdapterRegistry.class);
    // Each call constructs a new interactor, and the four dependencies are passed in the
    // constructor's parameter order.
    QuestsInteractorImpl interactor = new QuestsInteractorImpl(screenNavigator0, casesRepo1, eventTracker2, adapterRegistry3);
    return interactor;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
