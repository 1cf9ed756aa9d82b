package com.dravalin.xsgo.helpers;

import android.content.Context;

import com.dravalin.share.api.ErrorParser;
import com.dravalin.share.api.tracking.EventTracker;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ErrorParserImplFactory implements Factory {

    @Override
    public Object c(Scope scope) {
        ErrorParserImpl provider = createErrorParserImpl(scope);
        return provider;
    }

    public ErrorParserImpl createErrorParserImpl(Scope scope) {
        Scope targetScope = b(scope);
        Context param0 = targetScope.a(Context.class, "com.dravalin.xsgo.di.scopes.ForApp");
        EventTracker param1 = targetScope.b(EventTracker.class);
        // The ErrorParser dependency is looked up by its interface type, which is distinct from
        // this class.
        ErrorParser param2 = targetScope.b(ErrorParser.class);
        ErrorParserImpl result = new ErrorParserImpl(param0, param1, param2);
        return result;
    }

    @Override
    public Scope b(Scope scope) {
        return scope;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b() {
        return false;
    }
}
