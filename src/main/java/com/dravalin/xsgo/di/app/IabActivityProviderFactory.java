/*
 * Builds an IabModule.IabActivityProvider from a Toothpick scope. The Activity, IabBillingClient,
 * IabPurchaseStore, UserStorage, PurchaseValidator2 and EventTracker are each resolved by type and
 * handed to the constructor in that order. It matches the fragment factory except that its first
 * dependency is an Activity, and each call constructs a new provider.
 */
package com.dravalin.xsgo.di.app;

import android.app.Activity;

import com.dravalin.iab.billing.IabBillingClient;
import com.dravalin.share.api.tracking.EventTracker;
import com.dravalin.share.iab.purchase.IabPurchaseStore;
import com.dravalin.share.iab.validation.PurchaseValidator2;
import com.dravalin.xsgo.mvp.reps.user.UserStorage;

import toothpick.Factory;
import toothpick.Scope;

public final class IabActivityProviderFactory implements Factory {
  @Override
  public Object createInstance(Scope scope) {
    return createIabActivityProvider(scope);
  }

  public IabModule.IabActivityProvider createIabActivityProvider(Scope scope) {
    scope = getTargetScope(scope);
    // The Activity is looked up with no name, so the scope that asks must bind the Activity this
    // provider should serve.
    Activity activity = scope.getInstance(Activity.class);
    IabBillingClient iabBillingClient = scope.getInstance(IabBillingClient.class);
    IabPurchaseStore iabPurchaseStore = scope.getInstance(IabPurchaseStore.class);
    UserStorage userStorage = scope.getInstance(UserStorage.class);
    PurchaseValidator2 purchaseValidator = scope.getInstance(PurchaseValidator2.class);
    EventTracker eventTracker = scope.getInstance(EventTracker.class);
    return new IabModule.IabActivityProvider(activity, iabBillingClient, iabPurchaseStore, userStorage, purchaseValidator, eventTracker);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Both flags are false, so this factory holds nothing between calls, and any reuse of the
   * provider depends on how it is bound.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
