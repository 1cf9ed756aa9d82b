package com.dravalin.xsgo.helpers;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ClipboardHelperFactory implements Factory {

    @Override
    public Object c(Scope scope) {
        ClipboardHelper provider = createClipboardHelper(scope);
        return provider;
    }

    public ClipboardHelper createClipboardHelper(Scope scope) {
        Scope targetScope = b(scope);
        Context param0 = targetScope.a(Context.class, "com.dravalin.xsgo.di.scopes.ForApp");
        ClipboardHelper result = new ClipboardHelper(param0);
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
