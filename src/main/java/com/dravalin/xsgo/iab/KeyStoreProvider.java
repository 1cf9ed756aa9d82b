/*
 * Toothpick factory that hands out a new KeyStore on every request, built with no dependencies in
 * the caller's own scope, with no scope or singleton flag.
 */
package com.dravalin.xsgo.iab;

public final class KeyStoreProvider implements toothpick.Factory {
  @Override
  public Object createInstance(toothpick.Scope scope$$) {
    return createKeyStore(scope$$);
  }
  
  public KeyStore createKeyStore(toothpick.Scope scope$$) {
    return new KeyStore();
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
