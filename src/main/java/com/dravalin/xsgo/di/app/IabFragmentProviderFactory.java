/*
 * Builds an IabModule.IabFragmentProvider from a Toothpick scope. The support Fragment,
 * IabBillingClient, IabPurchaseStore, UserStorage, PurchaseValidator2 and EventTracker are each
 * resolved by type and passed to the constructor in that order. It matches the activity factory
 * except that its first dependency is a Fragment, and each call constructs a new provider.
 */
package com.dravalin.xsgo.di.app;

import android.support.v4.app.Fragment;

import com.dravalin.iab.billing.IabBillingClient;
import com.dravalin.share.api.tracking.EventTracker;
import com.dravalin.share.iab.purchase.IabPurchaseStore;
import com.dravalin.share.iab.validation.PurchaseValidator2;
import com.dravalin.xsgo.mvp.reps.user.UserStorage;

import toothpick.Factory;
import toothpick.Scope;

public final class IabFragmentProviderFactory implements Factory {
  @Override
  public Object createInstance(Scope scope) {
    return createIabFragmentProvider(scope);
  }

  public IabModule.IabFragmentProvider createIabFragmentProvider(Scope scope) {
    scope = getTargetScope(scope);
    // The Fragment is looked up with no name, so the scope that asks must bind the support
    // Fragment this provider should serve.
    Fragment fragment = scope.getInstance(Fragment.class);
    IabBillingClient iabBillingClient = scope.getInstance(IabBillingClient.class);
    IabPurchaseStore iabPurchaseStore = scope.getInstance(IabPurchaseStore.class);
    UserStorage userStorage = scope.getInstance(UserStorage.class);
    PurchaseValidator2 purchaseValidator = scope.getInstance(PurchaseValidator2.class);
    EventTracker eventTracker = scope.getInstance(EventTracker.class);
    return new IabModule.IabFragmentProvider(fragment, iabBillingClient, iabPurchaseStore, userStorage, purchaseValidator, eventTracker);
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
