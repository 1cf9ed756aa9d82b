/*
 * Toothpick factory that builds a PurchaseValidatorImpl from a network API, a billing service, an
 * event tracker and a job scheduler, all taken from the requesting scope. It reports no scope
 * annotation and no singleton flag, so each request constructs a new validator.
 */
package com.dravalin.xsgo.iab;

public final class PurchaseValidatorProvider implements toothpick.Factory {
  @Override
  public Object createInstance(toothpick.Scope scope$$) {
    return createPurchaseValidator(scope$$);
  }
  
  public PurchaseValidatorImpl createPurchaseValidator(toothpick.Scope scope$$) {
    // The target scope is the caller's own scope, so all four dependencies must resolve from it or
    // its parents.
    toothpick.Scope targetScope$$ = getTargetScope(scope$$);
    com.dravalin.xsgo.api.net.NetApi netApi = targetScope$$.getInstance(com.dravalin.xsgo.api.net.NetApi.class);
    com.dravalin.share.iab.validation.BillingService billingService = targetScope$$.getInstance(com.dravalin.share.iab.validation.BillingService.class);
    com.dravalin.share.api.tracking.EventTracker eventTracker = targetScope$$.getInstance(com.dravalin.share.api.tracking.EventTracker.class);
    com.dravalin.share.scheduling.JobScheduler jobScheduler = targetScope$$.getInstance(com.dravalin.share.scheduling.JobScheduler.class);
    return new PurchaseValidatorImpl(netApi, billingService, eventTracker, jobScheduler);
  }
  
  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope$$) {
    return scope$$;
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
