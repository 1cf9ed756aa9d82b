package com.dravalin.xsgo.di.app;

import android.app.Activity;

import com.dravalin.iab.billing.IabBillingClient;
import com.dravalin.share.api.tracking.EventTracker;
import com.dravalin.share.iab.purchase.IabPurchaseStore;
import com.dravalin.share.iab.purchase.PurchaseValidator;
import com.dravalin.xsgo.mvp.reps.user.UserStorage;

import toothpick.Factory;
import toothpick.Scope;

public final class IabActivityProviderFactory implements Factory {
  @Override
  public Object c(Scope scope) {
    return createIabActivityProvider(scope);
  }

  /**
   * Needs a scope that can supply an Activity plus the billing client, purchase store, user
   * storage, validator and tracker. These are passed in the constructor's order, and b leaves the
   * scope unchanged.
   */
  public IabModule.IabActivityProvider createIabActivityProvider(Scope scope) {
    scope = b(scope);
    Activity activity = scope.b(Activity.class);
    IabBillingClient iabBillingClient = scope.b(IabBillingClient.class);
    IabPurchaseStore iabPurchaseStore = scope.b(IabPurchaseStore.class);
    UserStorage userStorage = scope.b(UserStorage.class);
    PurchaseValidator purchaseValidator = scope.b(PurchaseValidator.class);
    EventTracker eventTracker = scope.b(EventTracker.class);
    return new IabModule.IabActivityProvider(activity, iabBillingClient, iabPurchaseStore, userStorage, purchaseValidator, eventTracker);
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
