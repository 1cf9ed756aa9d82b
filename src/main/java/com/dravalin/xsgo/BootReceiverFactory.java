package com.dravalin.xsgo;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * This class represents a factory of scoped instances of the class
 * {@link com.dravalin.xsgo.BootReceiver BootReceiver}.
 */
public final class BootReceiverFactory implements Factory {
  /**
   * One injector per factory, shared by every BootReceiver this factory creates.
   */
  private MemberInjector<BootReceiver> membersInjector = new BootReceiverMembersInjector();

  /**
   * This factory creates scoped instances of the class {@link com.dravalin.xsgo.BootReceiver BootReceiver}.
   * These instances will be created in the scope passed as a parameter to {@link #createInstance(Scope)}.
   *
   * @param scope the scope in which the scoped instance should live.
   * @return an instance of the class {@link BootReceiver}
   * built by this factory.
   */
  @Override
  public Object createInstance(Scope scope) {
    return createBootReceiver(scope);
  }

  /**
   * The scope in which scoped instances of the class
   * {@link BootReceiver BootReceiver} are created and reside.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Always returns false here. b() below does the same.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  /**
   * Creates a new instance of the desired class {@link BootReceiver}.
   * The members of the instance are injected from the target scope
   * (see {@link #getTargetScope(Scope)}).
   *
   * @param scope the scope in which the scoped instance should live.
   * @return a new instance of {@link BootReceiver}.
   */
  public BootReceiver createBootReceiver(Scope scope) {
    // The target scope is the given scope itself, so the validator is resolved from the caller's
    // scope.
    Scope targetScope = getTargetScope(scope);
    // Built with the no-arg constructor. validator stays unset until inject returns, so the
    // constructor must not use it.
    BootReceiver bootReceiver = new BootReceiver();
    membersInjector.inject((BootReceiver) bootReceiver, targetScope);
    return bootReceiver;
  }
}
