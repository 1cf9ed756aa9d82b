/*
 * Sets MessageService's interactor field from the RemoteMessagesInteractor bound in the given
 * scope, after MessageServiceFactory has built the service.
 */
package com.dravalin.xsgo.services.push;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * This class represents a members injector of the class {@link com.dravalin.xsgo.services.push.MessageService MessageService}.
 */
public final class MessageServiceMembersInjector implements MemberInjector<MessageService> {

  @Override
  public void inject(MessageService target, Scope scope) {
    target.interactor = scope.getInstance(com.dravalin.xsgo.side_interactors.RemoteMessagesInteractor.class);
  }
}
