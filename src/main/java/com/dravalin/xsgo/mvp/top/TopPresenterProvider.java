/*
 * Toothpick factory for TopPresenter, flagged as scoped; it resolves from the TopScope ancestor of
 * the requesting scope.
 */
package com.dravalin.xsgo.mvp.top;

import com.dravalin.xsgo.mvp.reps.top.TopRepository;
import toothpick.Factory;
import toothpick.Scope;

public final class TopPresenterProvider implements Factory {
    @Override
    public boolean hasScopeAnnotation() {
        return true;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope parentScope) {
        return parentScope.getParentScope(TopScope.class);
    }

    @Override
    public Object createInstance(Scope scope) {
        return createPresenter(scope);
    }

    public TopPresenter createPresenter(Scope scope) {
        // The repository is looked up in that TopScope ancestor, not in the scope passed in, and
        // is then given to the presenter's constructor.
        TopRepository repository = getTargetScope(scope).getInstance(TopRepository.class);
        return new TopPresenter(repository);
    }
}
