/*
 * Builds a MainActivity through Toothpick and fills its injected fields from the scope it is
 * handed. createInstance delegates to provideActivity, which constructs the activity and runs it
 * through MainActivityMembersInjector. Reporting no scope annotation keeps the activity in the
 * requesting scope, and each call builds a new instance.
 */
package com.dravalin.xsgo.mvp.main;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class MainActivityFactory implements Factory {

    private MemberInjector<com.dravalin.xsgo.mvp.main.MainActivity> membersInjector = new MainActivityMembersInjector();

    @Override
    public Object createInstance(Scope scope) {
        return provideActivity(scope);
    }

    public MainActivity provideActivity(Scope scope){
        Scope targetScope = getTargetScope(scope);

        com.dravalin.xsgo.mvp.main.MainActivity activity = new com.dravalin.xsgo.mvp.main.MainActivity();
        // Injection happens before the activity is returned, so its navigator and presenter are
        // already set for the caller.
        membersInjector.inject(activity, targetScope);
            return activity;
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
