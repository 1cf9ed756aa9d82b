/*
 * Builds AuthModule.LoginProvidersProvider for Toothpick by fetching the Google and Facebook
 * providers from the requesting scope and passing them to its constructor.
 */
package com.dravalin.xsgo.di.app;

import com.dravalin.login.FacebookAuthProvider;
import com.dravalin.login.GoogleAuthProvider;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of {@link AuthModule.LoginProvidersProvider}.
 */
public final class LoginProvidersProviderFactory implements Factory {
  @Override
  public Object createInstance(Scope scope) {
    return createLoginProvidersProvider(scope);
  }

  public AuthModule.LoginProvidersProvider createLoginProvidersProvider(Scope scope) {
    scope = getTargetScope(scope);
    GoogleAuthProvider google = scope.getInstance(GoogleAuthProvider.class);
    FacebookAuthProvider facebook = scope.getInstance(FacebookAuthProvider.class);
    return new AuthModule.LoginProvidersProvider(google, facebook);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // There is no scope annotation, so the provider is built in whatever scope asked for it.
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // This returns false, so each createInstance call yields a new provider.
    return false;
  }
}
