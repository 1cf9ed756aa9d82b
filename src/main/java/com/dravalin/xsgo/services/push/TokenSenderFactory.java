/*
 * Builds TokenSender objects for Toothpick. createInstance goes through createTokenSender, which
 * calls the no-argument constructor and then lets TokenSenderMembersInjector fill the fields from
 * the same scope. The target scope is always the scope passed in, and both annotation checks
 * report false.
 */
package com.dravalin.xsgo.services.push;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * This class represents a factory of scoped instances of the class
 * {@link com.dravalin.xsgo.services.push.TokenSender TokenSender}, which Android creates; its fields are injected.
 */
public final class TokenSenderFactory implements Factory {
  /**
   * One injector serves every instance this factory builds.
   */
  private MemberInjector<TokenSender> membersInjector = new TokenSenderMembersInjector();

  @Override
  public Object createInstance(Scope scope) {
    return createTokenSender(scope);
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
   * Creates a new instance of {@link TokenSender} and injects its members from the target scope.
   */
  public TokenSender createTokenSender(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    TokenSender instance = new TokenSender();
    // The fields are set only after construction, so the constructor cannot use them.
    membersInjector.inject(instance, targetScope);
    return instance;
  }
}
