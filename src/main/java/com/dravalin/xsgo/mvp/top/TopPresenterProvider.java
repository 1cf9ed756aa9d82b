package com.dravalin.xsgo.mvp.top;

import com.dravalin.xsgo.mvp.reps.top.TopRepository;
import toothpick.Factory;
import toothpick.Scope;

/**
 * Unlike the fragment providers, a() returns true here, and the scope comes from the parent
 * through TopScope.
 */
public final class TopPresenterProvider implements Factory {
    @Override
    public boolean a() {
        return true;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public Scope b(Scope parentScope) {
        return parentScope.a(TopScope.class);
    }

    @Override
    public Object c(Scope scope) {
        return createPresenter(scope);
    }

    public TopPresenter createPresenter(Scope scope) {
        // The repository is looked up in the scope that b returns, not in the scope passed in.
        TopRepository repository = b(scope).b(TopRepository.class);
        return new TopPresenter(repository);
    }
}
