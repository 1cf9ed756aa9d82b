package com.dravalin.xsgo;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * This class represents a factory of scoped instances of the class
 * {@link com.dravalin.xsgo.App App}.
 */
public final class AppFactory implements Factory {
  /**
   * Created once per factory and reused for every App this factory builds.
   */
  private MemberInjector<App> membersInjector = new AppMembersInjector();

  /**
   * This factory creates scoped instances of the class {@link com.dravalin.xsgo.App App}.
   * These instances will be created in the scope passed as a parameter to {@link #createInstance(Scope)}.
   *
   * @param scope the scope in which the scoped instance should live.
   * @return an instance of the class {@link App}
   * built by this factory.
   */
  @Override
  public Object createInstance(Scope scope) {
    return createApp(scope);
  }

  /**
   * The scope in which scoped instances of the class
   * {@link App App} are created and reside.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Always returns false for this factory, as does b() below.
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
   * Creates a new instance of the desired class {@link App}.
   * The members of the instance are injected from the target scope
   * (see {@link #getTargetScope(Scope)}).
   *
   * @param scope the scope in which the scoped instance should live.
   * @return a new instance of {@link App}.
   */
  public App createApp(Scope scope) {
    // getTargetScope returns the scope unchanged, so members come from the caller's scope.
    Scope targetScope = getTargetScope(scope);
    // The fields are set only after construction, so the App constructor cannot rely on injected
    // values.
    App app = new App();
    membersInjector.inject(app, targetScope);
    return app;
  }
}
