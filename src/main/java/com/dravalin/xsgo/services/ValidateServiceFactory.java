/*
 * Builds ValidateService objects for Toothpick. createInstance goes through createValidateService,
 * which calls the no-argument constructor and then lets ValidateServiceMembersInjector fill the
 * fields from the same scope. The target scope is always the scope passed in, and both annotation
 * checks report false.
 */
package com.dravalin.xsgo.services;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * This class represents a factory of scoped instances of the class
 * {@link com.dravalin.xsgo.services.ValidateService ValidateService}, which Android creates; its fields are injected.
 */
public final class ValidateServiceFactory implements Factory {
  /**
   * One injector serves every instance this factory builds.
   */
  private MemberInjector<ValidateService> membersInjector = new ValidateServiceMembersInjector();

  @Override
  public Object createInstance(Scope scope) {
    return createValidateService(scope);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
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

  /**
   * Creates a new instance of {@link ValidateService} and injects its members from the target scope.
   */
  public ValidateService createValidateService(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ValidateService instance = new ValidateService();
    // The fields are set only after construction, so the constructor cannot use them.
    membersInjector.inject(instance, targetScope);
    return instance;
  }
}
