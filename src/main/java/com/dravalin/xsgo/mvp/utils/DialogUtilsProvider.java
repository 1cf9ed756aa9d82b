package com.dravalin.xsgo.mvp.utils;

import com.dravalin.xsgo.helpers.ParserHelper;
import toothpick.Factory;
import toothpick.Scope;

/**
 * This Toothpick factory builds a new DialogUtilsImpl each time c is called.
 */
public final class DialogUtilsProvider implements Factory {
    @Override
    public Object c(Scope scope) {
        return createDialogUtils(scope);
    }
    public DialogUtilsImpl createDialogUtils(Scope scope) {
        // ParserHelper is resolved through the scope that b returns, which here is the scope
        // passed in.
        ParserHelper parserHelper = b(scope).b(ParserHelper.class);
        
        DialogUtilsImpl target = new DialogUtilsImpl(parserHelper);
        return target;
    }
    @Override
    public Scope b(Scope parentScope) {
        return parentScope;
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
