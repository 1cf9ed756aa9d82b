package com.dravalin.xsgo.mvp.store;

import com.dravalin.share.api.tracking.EventTracker;
import com.dravalin.share.iab.billing.BillingRepo;
import com.dravalin.share.iab.billing.PurchaseValidator2;
import com.dravalin.xsgo.api.net.NetApi;
import com.dravalin.xsgo.mvp.reps.store.DiscountRepo;
import com.dravalin.xsgo.mvp.reps.store.StoreIdsRepo;
import com.dravalin.xsgo.mvp.reps.user.UserStorage;

@SuppressWarnings({ "unused", "unchecked" })
public final class StoreInteractorProvider implements toothpick.a_2 {
  @Override
  public Object c(toothpick.f scope) {
      return createStoreInteractor(scope);
  }

  // All seven dependencies are resolved from the given scope itself, because b returns it
  // unchanged, and they are passed to StoreInteractorImpl in that order.
  public StoreInteractorImpl createStoreInteractor(toothpick.f scope) {
    toothpick.f targetScope = b(scope);
    BillingRepo billingRepo = targetScope.b(BillingRepo.class);
    StoreIdsRepo storeIdsRepo = targetScope.b(StoreIdsRepo.class);
    DiscountRepo discountRepo = targetScope.b(DiscountRepo.class);
    EventTracker eventTracker = targetScope.b(EventTracker.class);
    NetApi netApi = targetScope.b(NetApi.class);
    PurchaseValidator2 purchaseValidator = targetScope
        .b(PurchaseValidator2.class);
    UserStorage userStorage = targetScope.b(UserStorage.class);
    StoreInteractorImpl storeInteractorImpl = new StoreInteractorImpl(billingRepo, storeIdsRepo, discountRepo, eventTracker, netApi, purchaseValidator, userStorage);
    return storeInteractorImpl;
  }

  @Override
  public toothpick.f b(toothpick.f scope) {
    // Unlike RpsPresenterProvider, no annotated scope is looked up. The caller's scope is used as
    // is.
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
