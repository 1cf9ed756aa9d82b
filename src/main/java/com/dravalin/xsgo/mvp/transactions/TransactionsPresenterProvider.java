/*
 * Toothpick factory for TransactionsPresenter. It moves from the requesting scope up to the
 * ancestor scope bound to TransactionsScope and resolves the repository and navigator there before
 * calling the constructor. Because createPresenter always goes through getTargetScope first, the
 * dependencies come from that ancestor even when a child scope makes the request.
 */
package com.dravalin.xsgo.mvp.transactions;

import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator;
import com.dravalin.xsgo.mvp.reps.transactions.TransactionsRepo;

import toothpick.Factory;
import toothpick.Scope;

public final class TransactionsPresenterProvider implements Factory {
  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public Object createInstance(Scope scope) {
    return createPresenter(scope);
  }

  public TransactionsPresenter createPresenter(Scope scope) {
    scope = getTargetScope(scope);
    TransactionsRepo transactionsRepo0 = scope.getInstance(TransactionsRepo.class);
    ScreenNavigator screenNavigator1 = scope.getInstance(ScreenNavigator.class);
    TransactionsPresenter presenter = new TransactionsPresenter(transactionsRepo0, screenNavigator1);
    return presenter;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getParentScope(TransactionsScope.class);
  }
}
