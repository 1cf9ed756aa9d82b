/*
 * Builds a LoginNavProvider from a Toothpick scope. It resolves the FragmentActivity, EventTracker
 * and Dialogs bound there and passes them to the constructor in that order. getTargetScope returns
 * the caller's scope, so the activity comes from whichever scope makes the request.
 */
package com.dravalin.xsgo.di;

import android.support.v4.app.FragmentActivity;

import com.dravalin.share.api.tracking.EventTracker;
import com.dravalin.xsgo.mvp.utils.Dialogs;

import toothpick.Factory;
import toothpick.Scope;

public final class LoginNavProviderFactory implements Factory {
  @Override
  public Object createInstance(Scope scope) {
    return createLoginNavProvider(scope);
  }

  public LoginNavProvider createLoginNavProvider(Scope scope) {
    scope = getTargetScope(scope);
    // Looked up with no name, so the asking scope must bind a plain FragmentActivity.
    FragmentActivity fragmentActivity = scope.getInstance(FragmentActivity.class);
    EventTracker eventTracker = scope.getInstance(EventTracker.class);
    Dialogs dialogs = scope.getInstance(Dialogs.class);
    return new LoginNavProvider(fragmentActivity, eventTracker, dialogs);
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
}
