/*
 * Sets ValidateService's validator field from the PurchaseValidator2 bound in the given scope,
 * after ValidateServiceFactory has built the service.
 */
package com.dravalin.xsgo.services;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * This class represents a members injector of the class {@link com.dravalin.xsgo.services.ValidateService ValidateService}.
 */
public final class ValidateServiceMembersInjector implements MemberInjector<ValidateService> {

  @Override
  public void inject(ValidateService target, Scope scope) {
    target.validator = scope.getInstance(com.dravalin.share.iab.validation.PurchaseValidator2.class);
  }
}
