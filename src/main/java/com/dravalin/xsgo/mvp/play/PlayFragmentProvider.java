/*
 * Toothpick factory for PlayFragment: it builds the fragment with its no-argument constructor and
 * then injects its fields in the scope it was asked from, since the fragment declares no scope of
 * its own.
 */
package com.dravalin.xsgo.mvp.play;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PlayFragmentProvider implements Factory {

    private MemberInjector<PlayFragment> memberInjector = new PlayFragmentMembersInjector();
    
    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
    
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public Object createInstance(Scope scope) {
        return createFragment(scope);
    }
    
    public PlayFragment createFragment(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        PlayFragment fragment = new PlayFragment();
        // Injection has to come after construction so that the fragment handed back to Toothpick
        // already has its fields filled.
        memberInjector.inject(fragment, targetScope);
        return fragment;
    }

}
