/*
 * Toothpick factory that builds a TopFragmentPage. It is unscoped and uses the scope it is asked
 * from, and it injects Gson into each new page before returning it.
 */
package com.dravalin.xsgo.mvp.top;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class TopFragmentPageProvider implements Factory {
    private MemberInjector<TopFragmentPage> pageInjector = new TopFragmentPageMembersInjector();

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope parentScope) {
        return parentScope;
    }

    @Override
    public Object createInstance(Scope scope) {
        return createPage(scope);
    }

    public TopFragmentPage createPage(Scope scope) {
        // getTargetScope returns its argument, so Gson is resolved from the caller's own scope.
        Scope fragmentScope = getTargetScope(scope);
        TopFragmentPage page = new TopFragmentPage();
        pageInjector.inject(page, fragmentScope);
        return page;
    }
}
