/*
 * Fills TokenSender's five fields from the given scope, after TokenSenderFactory has built it.
 */
package com.dravalin.xsgo.services.push;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * This class represents a members injector of the class {@link com.dravalin.xsgo.services.push.TokenSender TokenSender}.
 */
public final class TokenSenderMembersInjector implements MemberInjector<TokenSender> {

  @Override
  public void inject(TokenSender target, Scope scope) {
    // The fields are looked up one after another in this order, each by its bound type, and none
    // of them depends on another.
    target.ext = scope.getInstance(com.dravalin.share.api.info.ExtInfoProvider.class);
    target.net = scope.getInstance(com.dravalin.xsgo.api.net.NetApi.class);
    target.scheduler = scope.getInstance(com.dravalin.share.scheduling.JobScheduler.class);
    target.constants = scope.getInstance(com.dravalin.xsgo.config.RemoteConfig.class);
    target.tracker = scope.getInstance(com.dravalin.share.api.tracking.EventTracker.class);
  }
}
