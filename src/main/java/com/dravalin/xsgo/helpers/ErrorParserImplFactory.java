/*
 * Creates an ErrorParserImpl from the app-qualified Context, an EventTracker and a LoggerFactory,
 * all resolved from the requesting scope and passed to the constructor in that order.
 * createInstance delegates to createErrorParserImpl, and nothing is cached, so each call builds a
 * new parser.
 */
package com.dravalin.xsgo.helpers;

import android.content.Context;

import com.dravalin.share.api.LoggerFactory;
import com.dravalin.share.api.tracking.EventTracker;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ErrorParserImplFactory implements Factory {

    @Override
    public Object createInstance(Scope scope) {
        ErrorParserImpl provider = createErrorParserImpl(scope);
        return provider;
    }

    public ErrorParserImpl createErrorParserImpl(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        Context param0 = targetScope.getInstance(Context.class, "com.dravalin.xsgo.di.scopes.ForApp");
        // EventTracker is requested by type with no name, so whichever unnamed EventTracker
        // binding the scope holds is used.
        EventTracker param1 = targetScope.getInstance(EventTracker.class);
        // The LoggerFactory dependency is looked up by its interface type, which is distinct from
        // this class.
        LoggerFactory param2 = targetScope.getInstance(LoggerFactory.class);
        ErrorParserImpl result = new ErrorParserImpl(param0, param1, param2);
        return result;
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
