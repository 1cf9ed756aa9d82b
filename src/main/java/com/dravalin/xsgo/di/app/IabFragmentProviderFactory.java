package com.dravalin.xsgo.di.app;

import android.support.v4.app.Fragment;

import com.dravalin.iab.billing.IabBillingClient;
import com.dravalin.share.api.tracking.EventTracker;
import com.dravalin.share.iab.purchase.IabPurchaseStore;
import com.dravalin.share.iab.purchase.PurchaseValidator;
import com.dravalin.xsgo.mvp.reps.user.UserStorage;

import toothpick.Factory;
import toothpick.Scope;

public final class IabFragmentProviderFactory implements Factory {
  @Override
  public Object c(Scope scope) {
    return createIabFragmentProvider(scope);
  }

  /**
   * Same dependencies as IabActivityProviderFactory, except that a support Fragment takes the
   * place of the Activity. The scope must therefore be able to supply a Fragment.
   */
  public IabModule.IabFragmentProvider createIabFragmentProvider(Scope scope) {
    scope = b(scope);
    Fragment fragment = scope.b(Fragment.class);
    IabBillingClient iabBillingClient = scope.b(IabBillingClient.class);
    IabPurchaseStore iabPurchaseStore = scope.b(IabPurchaseStore.class);
    UserStorage userStorage = scope.b(UserStorage.class);
    PurchaseValidator purchaseValidator = scope.b(PurchaseValidator.class);
    EventTracker eventTracker = scope.b(EventTracker.class);
    return new IabModule.IabFragmentProvider(fragment, iabBillingClient, iabPurchaseStore, userStorage, purchaseValidator, eventTracker);
  }

  @Override
  public Scope b(Scope scope) {
    return scope;
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean b() {
    return false;
  }
}
