/*
 * Sets the Gson field of a TopFragmentPage to the instance the given Toothpick scope resolves.
 */
package com.dravalin.xsgo.mvp.top;

import com.google.gson.Gson;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class TopFragmentPageMembersInjector implements MemberInjector<TopFragmentPage> {

    @Override
    public void inject(TopFragmentPage target, Scope scope) {
        target.gson = scope.getInstance(Gson.class);
    }
}
