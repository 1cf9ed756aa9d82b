package com.dravalin.xsgo.di.root;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SchedulerProviderFactory implements Factory {

    @Override
    public Object c(Scope scope) {
        RootHelpersModule.SchedulerProvider provider = createSchedulerProvider(scope);
        return provider;
    }

    public RootHelpersModule.SchedulerProvider createSchedulerProvider(Scope scope) {
        Scope targetScope = b(scope);
        // Changing this qualifier literal changes which Context binding is requested.
        Context param0 = targetScope.a(Context.class, "com.dravalin.xsgo.di.scopes.ForApp");
        RootHelpersModule.SchedulerProvider result = new RootHelpersModule.SchedulerProvider(param0);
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
