/*
 * Creates a StoreInteractorImpl for Toothpick. It fetches the seven collaborators (billing, store
 * ids, discounts, event tracking, network api, purchase validation and user storage) from the
 * requesting scope and passes them to the constructor. Both annotation checks return false, and
 * createStoreInteractor builds a new instance on every call.
 */
package com.dravalin.xsgo.mvp.store;

import com.dravalin.share.api.tracking.EventTracker;
import com.dravalin.share.iab.billing.BillingRepo;
import com.dravalin.share.iab.validation.PurchaseValidator2;
import com.dravalin.xsgo.api.net.NetApi;
import com.dravalin.xsgo.mvp.reps.store.DiscountRepo;
import com.dravalin.xsgo.mvp.reps.store.StoreIdsRepo;
import com.dravalin.xsgo.mvp.reps.user.UserStorage;

@SuppressWarnings({ "unused", "unchecked" })
public final class StoreInteractorProvider implements toothpick.Factory {
  @Override
  public Object createInstance(toothpick.Scope scope) {
      return createStoreInteractor(scope);
  }

  public StoreInteractorImpl createStoreInteractor(toothpick.Scope scope) {
    // getTargetScope hands back the scope unchanged, so every lookup below resolves against the
    // caller's own scope.
    toothpick.Scope targetScope = getTargetScope(scope);
    BillingRepo billingRepo = targetScope.getInstance(BillingRepo.class);
    StoreIdsRepo storeIdsRepo = targetScope.getInstance(StoreIdsRepo.class);
    DiscountRepo discountRepo = targetScope.getInstance(DiscountRepo.class);
    EventTracker eventTracker = targetScope.getInstance(EventTracker.class);
    NetApi netApi = targetScope.getInstance(NetApi.class);
    PurchaseValidator2 purchaseValidator = targetScope
        .getInstance(PurchaseValidator2.class);
    UserStorage userStorage = targetScope.getInstance(UserStorage.class);
    // All seven dependencies are fetched before the constructor runs, and they are passed in
    // exactly the order its parameters expect.
    StoreInteractorImpl storeInteractorImpl = new StoreInteractorImpl(billingRepo, storeIdsRepo, discountRepo, eventTracker, netApi, purchaseValidator, userStorage);
    return storeInteractorImpl;
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    // Returning the given scope rather than a parent matches hasScopeAnnotation being false.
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
