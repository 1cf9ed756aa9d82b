/*
 * Builds a DialogUtilsImpl for Toothpick injection, taking its ErrorParser from the scope that
 * asks for it.
 */
package com.dravalin.xsgo.mvp.utils;

import com.dravalin.xsgo.helpers.ErrorParser;
import toothpick.Factory;
import toothpick.Scope;

public final class DialogUtilsProvider implements Factory {
    @Override
    public Object createInstance(Scope scope) {
        return createDialogUtils(scope);
    }
    public DialogUtilsImpl createDialogUtils(Scope scope) {
        // The ErrorParser comes from the requesting scope itself, since getTargetScope returns
        // that scope unchanged.
        ErrorParser parserHelper = getTargetScope(scope).getInstance(ErrorParser.class);
        
        DialogUtilsImpl target = new DialogUtilsImpl(parserHelper);
        return target;
    }
    @Override
    public Scope getTargetScope(Scope parentScope) {
        return parentScope;
    }
    @Override
    public boolean hasScopeAnnotation() {
        // With both flags false, the factory is not bound to any scope and reports no singleton.
        return false;
    }
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
