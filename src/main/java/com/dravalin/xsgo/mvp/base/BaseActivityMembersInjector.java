/*
 * Fills a BaseActivity's dialogs and Cicerone navigatorHolder fields from the given Toothpick
 * scope by direct field assignment.
 */
package com.dravalin.xsgo.mvp.base;

import com.dravalin.xsgo.mvp.utils.Dialogs;

public final class BaseActivityMembersInjector implements toothpick.MemberInjector<BaseActivity> {
  @Override
  public void inject(BaseActivity target, toothpick.Scope scope$$) {
    target.dialogs = scope$$.getInstance(Dialogs.class);
    target.navigatorHolder = scope$$.getInstance(ru.terrakok.cicerone.NavigatorHolder.class);
  }
}
